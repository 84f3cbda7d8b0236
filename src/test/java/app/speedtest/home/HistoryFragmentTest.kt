/*
 * Robolectric tests for the History tab. Results saved through the speed-test fragment must appear
 * as rows, an empty table must show the no-history view, and a left swipe must remove a row from
 * both the list and the database.
 */
package app.speedtest.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.ads.AdFlags
import app.awaitMain
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    lateinit var a: MainActivity
    val f get() = a.historyFragment
    val rv get() = f.historybinding.recyclerView

    @Before fun setUp() {
        SpeedTestDatabase.instance = null
        AdFlags.adVisible = false
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun save(type: String) {
        val h = a.speedTestFragment
        h.connectionType = type; h.pingValue = 9f; h.downloadSpeed = 50f; h.uploadSpeed = 20f
        h.binding.serverIpLabel.text = "127.0.0.1"; h.binding.countryLabel.text = "Local"
        // Saving runs on the IO dispatcher, off the main thread, and the job is awaited while the
        // main looper is pumped.
        val j = CoroutineScope(Dispatchers.IO).launch { h.saveToDatabase() }
        awaitMain { j.isCompleted }
    }

    fun open(done: () -> Boolean) {
        a.findViewById<View>(R.id.history_button_background).performClick()
        // Waits for the fragment's view first, since the condition reads its binding.
        awaitMain { f.view != null && done() }
    }

    fun text(i: Int, id: Int) = rv.getChildAt(i).findViewById<TextView>(id).text.toString()

    @Test fun savedResultsAreListed() {
        // Dates are taken before and after saving, so a minute change during the test still
        // matches one of them; hh is the 12-hour clock.
        val fmt = SimpleDateFormat("dd-MM\nhh:mm")
        val t0 = fmt.format(System.currentTimeMillis())
        save("WIFI"); save("Mobile")
        open { rv.childCount == 2 }
        val dates = setOf(t0, fmt.format(System.currentTimeMillis()))
        // Rows come in save order, so WIFI is first.
        assertEquals(listOf("WIFI", "Mobile"), (0..1).map { text(it, R.id.test_type_text_type) })
        assertTrue((0..1).all { text(it, R.id.date_textview_recyclerview) in dates })
        // A ping of 9f is shown as its float text followed by two spaces.
        assertEquals("9.0  ", text(0, R.id.ping_textview_recyclerview))
    }

    @Test fun noResultsShowsNoHistory() {
        open { f.historybinding.noHistoryLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.historybinding.progressBar.visibility)
    }

    @Test fun swipeLeftDeletesRow() {
        save("WIFI"); save("Mobile")
        open { rv.childCount == 2 }
        // ItemTouchHelper attaches as the list's first item decoration. Its callback field is read
        // by reflection so a swipe can be sent without touch events.
        val cb = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(rv.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        cb.onSwiped(rv.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        awaitMain { rv.childCount == 1 }
        assertEquals("Mobile", text(0, R.id.test_type_text_type))
        // The table must also hold one row, which shows the swipe deleted the stored result and
        // not only the list item.
        assertEquals(1, f.database.openHelper.readableDatabase.query("SELECT * FROM test").count)
    }
}
