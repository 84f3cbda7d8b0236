/*
 * Shows the loaded history: it hides the progress bar on the main thread first. Then it either
 * fills the adapter and shows the list, or, for null or empty data, shows the no-history layout
 * instead.
 */
package app.speedtest.home

import android.util.Log
import android.view.View
import j.a.a.a.a.model.TestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryFragment.setData(data: List<TestResult>?) {
    Log.i("data", "setdata: Data $data")
    withContext(Dispatchers.Main) {
        historybinding.progressBar.visibility = View.GONE
    }
    if (data != null) {
        if (data.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                historybinding.noHistoryLayout.visibility = View.GONE
                historybinding.recyclerView.visibility = View.VISIBLE
                myAdapter.items = data
                // The adapter's list is replaced at once, so every row is rebound rather than
                // single changes being animated.
                myAdapter.notifyDataSetChanged()
            }
        } else {
            withContext(Dispatchers.Main) {
                historybinding.noHistoryLayout.visibility = View.VISIBLE
                // INVISIBLE keeps the list's space in the layout, unlike GONE.
                historybinding.recyclerView.visibility = View.INVISIBLE
                historybinding.progressBar.visibility = View.GONE
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            historybinding.noHistoryLayout.visibility = View.VISIBLE
            historybinding.recyclerView.visibility = View.INVISIBLE
            historybinding.progressBar.visibility = View.GONE
        }
    }
}
