/*
 * Handles the done button on HomeFragment's result screen. It logs an event and, only with a
 * connected or connecting network, runs a reset after the interstitial call. The callback clears
 * the graph and returns the fragment to initialState.
 */
package app.speedtest.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.ads.InterstitialAds
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity

class ResultDoneClickListener(val fragment: HomeFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // report the click
        fragment.activity?.let {
            (it as MainActivity).logEvent("spedtest_result_done")
        }

        val activity = fragment.activity
        activity?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork?.isConnectedOrConnecting == true) {
                InterstitialAds.loadAndShowInterstitial(it) {
                    fragment.setRefreshing(0, false)
                    // Unlike the restart flow, the graph's icon is set to null here and the toggle
                    // and reset views are left untouched.
                    fragment.speedGraphAdapter?.setData(0, null, false)
                    fragment.updateState(fragment.initialState)
                }
            }
        }
    }
}
