/*
 * Starts a speed test from HomeFragment. With a connected or connecting network it moves the
 * fragment to its initial state; otherwise it shows a long toast.
 */
package app.speedtest.home

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ads.AdFlags

class StartTestClickListener(val fragment: HomeFragment): View.OnClickListener  {

    override fun onClick(v: View?) {
        // The whole click is ignored while AdFlags.adClicked is true, so no check or toast happens
        // then.
        if (!AdFlags.adClicked) {
            Log.i("button", "onViewCreated: button click")
            val cm = fragment.requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val currentNetwork = cm.activeNetworkInfo
            // A null activeNetworkInfo counts as offline and leads to the toast.
            if (currentNetwork != null && currentNetwork.isConnectedOrConnecting) {
                fragment.updateState(fragment.initialState)                                       // update initial state for speedtest
            } else
                Toast.makeText(fragment.requireActivity().applicationContext, "No Internet Connection Find", Toast.LENGTH_LONG).show()
        }
    }
}
