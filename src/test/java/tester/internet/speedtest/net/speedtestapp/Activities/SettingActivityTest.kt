/*
 * Robolectric tests for the settings screen. Each card should start its intent, and the toolbar's
 * navigation button should finish the activity. The rate dialog should cancel or open the store
 * listing, falling back to the web listing when no store app can take it.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun click(id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        // Returns the intent the click recorded; Robolectric records it and does not launch it.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun linksStartTheirIntents() {
        val chooser = click(R.id.feedback_card)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Feedback wraps a mailto intent in a chooser.
        assertEquals("mailto", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", click(R.id.more_apps_card).dataString)
        assertEquals("https://studio.example/privacy-policy.html", click(R.id.privacy_card).dataString)
        val share = click(R.id.share_card)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text ends with this app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + activity.packageName))

        // The navigation button has no id, so it is found as the toolbar's first ImageButton
        // child.
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateUsDialogCancelsOrOpensTheStoreWithTheWebListingAsFallback() {
        activity.findViewById<View>(R.id.rate_us_card).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.rateus_cancel)!!.performClick()
        assertFalse(dialog.isShowing)

        // Before activity checks are turned on, the store intent is the one started.
        assertEquals("market://details?id=" + activity.packageName, rateFromDialog().dataString)

        // No store app: only the web listing resolves.
        val web = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // With activity checks on, an intent with no matching activity cannot start, so only the
        // registered web listing can.
        shadowOf(activity.application).checkActivities(true)
        assertEquals(web.dataString, rateFromDialog().dataString)
    }

    /**
     * Opens the dialog, taps its animation to rate, checks that the dialog closed and returns the
     * intent that was started.
     */
    private fun rateFromDialog(): Intent {
        activity.findViewById<View>(R.id.rate_us_card).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.rateus_animation)!!.performClick()
        assertFalse(dialog.isShowing)
        return shadowOf(activity).nextStartedActivity
    }
}
