/*
 * Tracks a full-screen ad's lifecycle for AppOpenManager, sharing state through the manager's
 * fields and its static isShowingAd flag. When the ad is shown, it sets the flag and lays a
 * full-size black view with elevation 50 over the current activity's main_layout. When the ad is
 * dismissed, it removes that view, clears the stored ad and the flag, and calls loadAd on the
 * manager. The overlay and the layout it was added to are stored on the manager, so dismissal can
 * remove what showing added. A failure to show is ignored, so the flag keeps whatever value it
 * had.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import tester.internet.speedtest.net.speedtestapp.utils.AppOpenManager;
import tester.speedtest.net.best.speedtestapp.R;

public class OverlayAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appManager;

    public OverlayAdCallback(AppOpenManager appOpenManager) {
        this.appManager = appOpenManager;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        try {
            View view = this.appManager.view;
            // Both checks are needed because the show callback may have thrown before creating the
            // view, or may have found no main_layout.
            if (view != null && this.appManager.constraintLayout != null) {
                this.appManager.constraintLayout.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dismissed ad reference is dropped before the new load starts.
        this.appManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appManager.loadAd();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // Set before the try block, so the flag holds even when building the overlay throws.
        AppOpenManager.isShowingAd = true;
        try {
            // Full-size black overlay view placed above the activity's main layout
            this.appManager.view = new View(this.appManager.currentActivity);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewCompat.setElevation(this.appManager.view, 50.0f);
            this.appManager.view.setElevation(50.0f);
            this.appManager.view.setLayoutParams(layoutParams);
            this.appManager.view.setBackgroundColor(Color.BLACK);
            this.appManager.view.invalidate();
            // findViewById returns null when the current layout has no main_layout; the view is
            // then created but never added.
            this.appManager.constraintLayout = this.appManager.currentActivity.findViewById(R.id.main_layout);
            if (this.appManager.constraintLayout != null && this.appManager.view != null) {
                this.appManager.constraintLayout.addView(this.appManager.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
