/*
 * Sends a one-shot native ad request for the given unit id. When the ad arrives, the callback
 * inflates native_ad_layout, fills in the headline, binds the ad and swaps the new view into the
 * caller's frame.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import tester.speedtest.net.best.speedtestapp.R

class NativeAdLoader(val activity: Activity) {

    /**
     * Loads one native ad and, once it arrives, shows it heightDp tall in frame and makes container
     * visible. unused and count are not read.
     */
    fun setupAd(container: ConstraintLayout, frame: FrameLayout, heightDp: Int, adUnitId: String, unused: String, count: Int) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd ->
                val adView = activity.layoutInflater.inflate(R.layout.native_ad_layout, frame, false) as NativeAdView
                adView.findViewById<TextView>(R.id.ad_headline).text = nativeAd.headline
                adView.setNativeAd(nativeAd)
                // heightDp is turned into pixels with the screen density, and toInt truncates the
                // result: 250 dp at density 2.0 gives 500 px.
                adView.layoutParams.height = (heightDp * activity.resources.displayMetrics.density).toInt()
                // The frame is cleared first, so a repeat load replaces the earlier ad view
                // instead of stacking a second one.
                frame.removeAllViews()
                frame.addView(adView)
                container.visibility = View.VISIBLE
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
