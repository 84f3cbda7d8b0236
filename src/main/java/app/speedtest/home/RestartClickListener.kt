/*
 * Handles the restart button on HomeFragment's result screen. It always logs an event, then checks
 * for an active connected or connecting network. If there is one, it calls
 * InterstitialAds.loadAndShowInterstitial, and the callback passed there returns the fragment to
 * initialState. With no network, nothing beyond the log happens.
 */
package app.speedtest.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.ads.InterstitialAds
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity

class RestartClickListener(val fragment: HomeFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // report the click
        fragment.activity?.let {
            (it as MainActivity).logEvent("spedtest_result_restart")
        }

        val activity = fragment.activity
        activity?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork?.isConnectedOrConnecting == true) {
                // show ad
                InterstitialAds.loadAndShowInterstitial(it) {
                    // Every UI reset sits inside the ad callback, so none of it runs until
                    // loadAndShowInterstitial invokes the callback. The state, result text and
                    // toggle image are all reset from fragment.initialState.
                    fragment.updateState(fragment.initialState)
                    fragment.setRefreshing(0, true)
                    fragment.updateReset(View.GONE)
                    fragment.updateResultText(fragment.initialState, "restart")
                    fragment.updateToogleButtonImage(toogleState = true)

                    // The graph keeps its current icon while its value goes back to 0F; this is
                    // skipped when no graph adapter is set.
                    fragment.speedGraphAdapter?.let { adapter ->
                        adapter.setData(
                            0,
                            adapter.icon,
                            true,
                            0F,
                            false
                        )
                    }
                }
            }
        }
    }
}
