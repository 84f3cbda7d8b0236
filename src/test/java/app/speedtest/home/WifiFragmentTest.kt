/*
 * Robolectric tests for the Wi-Fi tab's device scan, run against a fixed DHCP answer. Each test
 * opens MainActivity, switches to the tab and waits for the refresh spinner to stop. It then
 * expects the same two named hosts.
 */
package app.speedtest.home

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdFlags
import app.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class WifiFragmentTest {
    fun open(): WifiFragment {
        AdFlags.adReady = false
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val wm = a.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Router 127.0.0.1, DHCP server 127.0.0.4 and a resolver on another network (192.0.2.1),
        // with the first octet in the low byte
        shadowOf(wm).setDhcpInfo(DhcpInfo().apply {
            gateway = 0x0100007F; serverAddress = 0x0400007F; dns1 = 0x010200C0
        })
        a.findViewById<View>(R.id.wifi_button_background).performClick()
        val f = a.wifiFragment
        // The spinner stopping marks the end of a scan.
        awaitMain { f.view != null && !f.binding.refreshLayout.isRefreshing }
        return f
    }

    fun assertTwoHosts(f: WifiFragment) {
        val rv = f.binding.recyclerView
        val rows = (0 until rv.childCount).map { i ->
            listOf(R.id.device_name_textview, R.id.device_ip_textview)
                .joinToString(" ") { rv.getChildAt(i).findViewById<TextView>(it).text }
        }
        // Exact rows in this order: the router and DHCP server addresses are not listed as
        // devices.
        assertEquals(listOf("printer.lan 127.0.0.2", "laptop.lan 127.0.0.3"), rows)
        assertEquals("2 Devices Connected", f.binding.statusLabel.text.toString())
    }

    @Test fun scanListsNamedHostsButServer() = assertTwoHosts(open())

    @Test fun pullToRefreshScansAgain() {
        val f = open()
        // The refresh listener is private, so it is read by reflection and called as a pull-down
        // would call it.
        val srl = f.binding.refreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refreshing starts at once, before the scan ends.
        assertTrue(srl.isRefreshing)
        awaitMain { !srl.isRefreshing }
        // A second scan must replace the rows, not add to them.
        assertTwoHosts(f)
    }
}
