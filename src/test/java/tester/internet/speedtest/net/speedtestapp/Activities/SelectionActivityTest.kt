/*
 * Robolectric test of the first-run picker. Next without a chosen test type only shows a toast.
 * Choosing one lets Next open MainActivity and finish, and the stored flag sends a later launch
 * straight on.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class SelectionActivityTest {
    @Test
    fun nextNeedsATestTypeThenOpensTheMainScreenOnEveryLaterLaunch() {
        val activity = Robolectric.buildActivity(SelectionActivity::class.java).setup().get()
        val next = activity.findViewById<View>(R.id.next_button)
        next.performClick()
        assertEquals("Select atleast one test type", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Selecting the seventh type alone is enough for Next to go on.
        activity.findViewById<View>(R.id.seventh_test_type).performClick()
        next.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // Preferences persist between activities within one test, so this second launch reads the
        // flag the first one stored.
        val later = Robolectric.buildActivity(SelectionActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }
}
