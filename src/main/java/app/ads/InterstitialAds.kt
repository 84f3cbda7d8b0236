/*
 * Runs one interstitial per call. It raises AdFlags.adClicked, requests a fresh ad for the
 * interstitial_ad_unit string and shows the ad as soon as it loads. Every ending goes through one
 * finish lambda, which clears the flag before it runs the caller's callback.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import tester.speedtest.net.best.speedtestapp.R

object InterstitialAds {

    /**
     * Loads and shows an interstitial, then runs onDone once it is dismissed or fails to load or
     * show. AdFlags.adClicked is true until then.
     */
    fun loadAndShowInterstitial(activity: Activity, onDone: () -> Unit) {
        AdFlags.adClicked = true
        // The dismiss, show-failure and load-failure paths all share this lambda, so the flag is
        // cleared in the same way whichever way the ad ends.
        val finish = {
            AdFlags.adClicked = false
            onDone()
        }
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() = finish()
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()
                    })
                    // The ad is shown from inside the load callback, so nothing is kept between
                    // calls and each call makes a new request.
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) = finish()
            })
    }
}
