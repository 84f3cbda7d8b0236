/*
 * Robolectric tests for the app-open, interstitial and native ads as MainActivity sees them. Each
 * test first clears the shared ad flags, the static showing flag and the shared database, because
 * these outlive a single activity. Background results are awaited by pumping the main looper.
 */
package app.ads

import android.graphics.drawable.ColorDrawable
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper.getMainLooper
import android.view.View
import app.awaitMain
import com.google.android.gms.ads.nativead.NativeAdView
import j.a.a.a.a.model.TestResult
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.internet.speedtest.net.speedtestapp.SpeedTestApplication
import tester.internet.speedtest.net.speedtestapp.utils.AppOpenManager
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Read through the application because the manager lives for the whole process, not for one
     * activity.
     */
    private val manager get() = (RuntimeEnvironment.getApplication() as SpeedTestApplication).appOpenManager
    private fun idle() = shadowOf(getMainLooper()).idle()
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Before
    fun reset() {
        AdFlags.adClicked = false; AdFlags.adVisible = false; AdFlags.adReady = false
        AppOpenManager.isShowingAd = false
        SpeedTestDatabase.instance = null
    }

    @Test
    fun startUpLoadsAppOpenAd() = awaitMain { manager.appOpenAd != null }

    @Test
    fun appOpenAdCoversMainLayoutUntilDismissed() {
        val m = manager
        awaitMain { m.appOpenAd != null }
        val shown = m.appOpenAd
        // Created and started but not resumed: the start alone is the zero-to-one transition that
        // shows the ad.
        val c = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val cover = m.view
        assertTrue(AppOpenManager.isShowingAd)
        // While the ad shows, the cover view sits inside the main layout.
        assertSame(c.get().findViewById(R.id.main_layout), cover.parent)
        assertEquals(0xFF000000.toInt(), (cover.background as ColorDrawable).color)
        // Once queued main-thread work runs, the ad is expected to be dismissed. The flag clears,
        // the cover is detached, and a new ad, not the one shown, is loaded.
        idle()
        assertFalse(AppOpenManager.isShowingAd)
        assertNull(cover.parent)
        awaitMain { m.appOpenAd != null && m.appOpenAd !== shown }
    }

    @Test
    fun interstitialRunsBlockAfterDismissalAndStartIgnored() {
        val a = main()
        idle()
        var ran = false
        // The block is only recorded here; the checks below require that it has not run while the
        // ad is up.
        InterstitialAds.loadAndShowInterstitial(a) { ran = true }
        val start = a.findViewById<View>(R.id.start_button)
        // A tap on Start during the ad must not begin a test, so the button stays visible.
        start.performClick()
        assertEquals(View.VISIBLE, start.visibility)
        assertFalse(ran)
        awaitMain { ran }
        assertFalse(AdFlags.adClicked)
    }

    @Test
    fun nativeAdInHistoryAndEmptyWifiHidden() {
        // An empty DHCP answer gives the Wi-Fi tab's scan something to read.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
        val a = main()
        // The insert runs on its own thread because Room rejects queries on the main thread unless
        // told otherwise.
        thread { SpeedTestDatabase.instance!!.testDao().insert(TestResult(0, "t", "1", "1", "1", "1", "", "", "0")) }.join()
        val history = a.findViewById<View>(R.id.history_button_background)
        val wifi = a.findViewById<View>(R.id.wifi_button_background)
        history.performClick(); idle()
        awaitMain { a.historyFragment.myAdapter.items.isNotEmpty() }
        wifi.performClick(); idle()
        awaitMain { !a.wifiFragment.binding.refreshLayout.isRefreshing }
        // Returning to History after a Wi-Fi visit is when its native ad is expected in the frame
        // container.
        history.performClick()
        val h = a.historyFragment.historybinding
        awaitMain { h.frameContainer.getChildAt(0) is NativeAdView }
        assertEquals(View.VISIBLE, h.nativeContainer.visibility)
        val w = a.wifiFragment.binding.nativeContainer
        // Forced visible so the check below shows that opening the Wi-Fi tab hides it.
        w.visibility = View.VISIBLE
        wifi.performClick()
        assertEquals(View.GONE, w.visibility)
    }
}
