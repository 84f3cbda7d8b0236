/*
 * Robolectric tests for MainActivity's tab bar, settings button, back-press exit flow and in-app
 * update check. Each launch first clears the shared database instance.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.content.DialogInterface
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ads.FullScreenDialog
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(): MainActivity {
        SpeedTestDatabase.instance = null
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Clicks a tab and runs queued main-thread work. It then checks the title and that the click
     * was logged as the given event under the tag "event".
     */
    private fun MainActivity.tab(id: Int, name: String, event: String) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(name, findViewById<TextView>(R.id.tab_name_text).text)
        assertTrue(ShadowLog.getLogsForTag("event").any { it.msg == event })
    }

    @Test
    fun tabsShowTheirFragmentAndSettingsOpens() {
        val activity = launch()
        // The Wi-Fi scan reads the network's DHCP answer, which a device always has.
        shadowOf(activity.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
        activity.tab(R.id.history_button_background, "History", "main_history_button_click")
        // Each switch shows the chosen fragment and hides the one shown before.
        assertTrue(activity.historyFragment.isVisible)
        assertFalse(activity.speedTestFragment.isVisible)
        activity.tab(R.id.wifi_button_background, "Wifi Detector", "main_wifi_button_click")
        assertTrue(activity.wifiFragment.isVisible)
        assertFalse(activity.historyFragment.isVisible)
        activity.tab(R.id.test_button_background, "Speed Test", "main_home_button_click")
        assertTrue(activity.speedTestFragment.isVisible)
        assertFalse(activity.wifiFragment.isVisible)

        activity.findViewById<View>(R.id.setting_button).performClick()
        // The settings button starts SettingActivity; Robolectric only records the intent.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAsksThenTheExitScreenClosesTheApp() {
        val activity = launch()
        // Back asks first; the positive button leads to a full-screen exit dialog instead of
        // closing at once.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog() as FullScreenDialog
        assertTrue(exit.isShowing)
        // Exit closes the dialog and finishes the activity.
        exit.findViewById<View>(R.id.exit_button).performClick()
        assertFalse(exit.isShowing)
        assertTrue(activity.isFinishing)

        val other = launch()
        // The neutral button finishes this second activity once queued work runs.
        other.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
    }

    @Test
    fun anAvailableUpdateStartsTheImmediateFlow() {
        val activity = launch()
        val update = FakeAppUpdateManager(activity)
        // Only this fake reports an available update; the other reports none.
        update.setUpdateAvailable(2)
        activity.checkForUpdate(update)
        val none = FakeAppUpdateManager(activity)
        activity.checkForUpdate(none)
        // The update checks complete through main-looper work, so the flows are read only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(update.isImmediateFlowVisible)
        // Without an update, no immediate flow starts.
        assertFalse(none.isImmediateFlowVisible)
    }
}
