/*
 * Counts started activities through lifecycle callbacks. When the count goes from zero to one, it
 * shows the held app-open ad over the current activity, or starts a load when it cannot show.
 * loadAd keeps at most one loaded ad in appOpenAd. showAdIfAvailable attaches an OverlayAdCallback
 * before showing. currentActivity follows start, resume and destroy so show has a live activity.
 */
package tester.internet.speedtest.net.speedtestapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.OverlayAdCallback;
import tester.speedtest.net.best.speedtestapp.R;

/**
 * Keeps an app-open ad loaded and shows it when the app comes to the front. OverlayAdCallback
 * uses the public fields while the ad shows.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every manager shares it; while it is true, showAdIfAvailable falls through to
     * loadAd.
     */
    public static boolean isShowingAd = false;

    public final Application application;
    public View view;
    public ConstraintLayout constraintLayout;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    // Started, not yet stopped activities; 0 -> 1 is the app coming to the front.
    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /**
     * Returns at once while an ad is held. A failed load leaves appOpenAd null, so the next call
     * tries again.
     */
    public void loadAd() {
        if (this.appOpenAd != null) {
            return;
        }
        AppOpenAd.load(this.application, this.application.getString(R.string.app_open_ad_unit), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override // com.google.android.gms.ads.AdLoadCallback
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
            }
        });
    }

    public void showAdIfAvailable() {
        // Needs no ad on screen, a loaded ad and a current activity; otherwise it tries to load
        // one for next time.
        if (!isShowingAd && this.appOpenAd != null && this.currentActivity != null) {
            this.appOpenAd.setFullScreenContentCallback(new OverlayAdCallback(this));
            this.appOpenAd.show(this.currentActivity);
        } else {
            loadAd();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        // Post-increment tests the old count. The first start after all activities have stopped
        // goes 0 to 1 and shows the ad. A second activity starting while one is already started
        // goes 1 to 2 and does not.
        if (this.startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        this.startedActivities--;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if it is still the current one, since a newer activity may already have
        // replaced it.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }
}
