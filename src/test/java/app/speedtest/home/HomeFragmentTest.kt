/*
 * Robolectric tests for the speed-test tab, run against a local HTTP test server. The server
 * starts on a free port, and its URL is stored in the app's preferences before MainActivity is
 * built, so the fragment measures against it. Tests drive the Start, Done and Restart buttons and
 * the network state. They then check the labels, the saved rows and the connection type.
 */
package app.speedtest.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.ads.AdFlags
import app.awaitMain
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import speedtest.SpeedTestServer
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var server: HttpServer
    private lateinit var f: HomeFragment

    @Before
    fun setUp() {
        SpeedTestDatabase.instance = null
        AdFlags.adClicked = false
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address.
        server = SpeedTestServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences("speedtestprefss", 0).edit()
            .putString("server_url", "http://127.0.0.1:" + server.address.port).apply()
        f = Robolectric.buildActivity(MainActivity::class.java).setup().get().speedTestFragment
    }

    @After
    fun tearDown() = server.stop(0)

    private fun cm() = f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private fun view(id: Int) = f.requireView().findViewById<View>(id)
    private fun results() = f.binding.resultButtons.visibility == View.VISIBLE
    /**
     * Each row becomes ping, download, upload and server IP as strings, so they can be compared
     * with the label texts.
     */
    private fun rows() = f.db.openHelper.readableDatabase.query("SELECT ping, download_speed, upload_speed, server_ip FROM test").use { c ->
        List(c.count) { c.moveToNext(); List(4) { c.getString(it) } }
    }

    private fun run() {
        view(R.id.start_button).performClick()
        // The result buttons becoming visible is the sign that a test has finished.
        awaitMain { results() }
    }

    @Test
    fun startMeasuresShowsAndSaves() {
        run()
        val b = f.binding
        val shown = listOf(b.pingLabel, b.downloadLabel, b.uploadLabel, b.serverIpLabel).map { it.text.toString() }
        shown.take(3).forEach { assertTrue(it, it.toFloat() > 0) }
        // The single saved row must hold exactly the texts shown.
        assertEquals(listOf(shown), rows())
        assertEquals("127.0.0.1", shown[3])
        // Mobile is expected from the default network the test environment reports.
        assertEquals("Mobile", b.connectionTypeLabel.text.toString())
    }

    @Test
    fun doneReturnsToStart() {
        run()
        view(R.id.done_button).performClick()
        awaitMain { !results() }
        assertEquals(View.VISIBLE, view(R.id.start_button).visibility)
        // Done resets the gauge and clears the labels but keeps the saved result.
        assertEquals(0f, f.binding.speedometer.currentSweep)
        assertEquals("", f.binding.downloadLabel.text.toString())
        assertEquals(1, rows().size)
    }

    @Test
    fun restartRunsSecondTest() {
        run()
        view(R.id.restart_button).performClick()
        // Restart runs a new test straight away, adding a second row.
        awaitMain { rows().size == 2 && results() }
    }

    @Test
    fun offlineStartOnlyToasts() {
        // With no active network, Start only shows a toast and the test never begins.
        shadowOf(cm()).setActiveNetworkInfo(null)
        view(R.id.start_button).performClick()
        assertEquals("No Internet Connection Find", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view(R.id.start_button).visibility)
    }

    @Test
    fun networkChangeRefreshesConnectionType() {
        shadowOf(cm()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Invoking each registered network callback has the same effect as the system reporting
        // the new network, so the label must switch to WIFI.
        shadowOf(cm()).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        awaitMain { f.binding.connectionTypeLabel.text.toString() == "WIFI" }
    }
}
