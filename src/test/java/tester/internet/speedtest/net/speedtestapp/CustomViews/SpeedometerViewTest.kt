/*
 * Checks SpeedometerView through its own fields: how setValue maps a value to a sweep, that the
 * animated setter finishes once the main looper clock advances, and that an exact width is kept.
 */
package tester.internet.speedtest.net.speedtestapp.CustomViews

import android.os.Looper
import android.view.View.MeasureSpec
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedometerViewTest {
    /**
     * Lazy, so the view is built inside a test after Robolectric has set up the application; JUnit
     * gives each test a fresh instance.
     */
    private val v by lazy { SpeedometerView(RuntimeEnvironment.getApplication(), null) }

    @Test
    fun setValueInterpolatesBetweenStepsAndClamps() {
        v.setValue(7.5f)
        // 7.5 is expected halfway between the second and third marks, and 500 stops at the eighth
        // mark.
        assertEquals(2.5f * v.stepAngle, v.currentSweep, 1e-4f)
        v.setValue(-3f)
        assertEquals(0f, v.currentSweep, 0f)
        v.setValue(500f)
        assertEquals(8 * v.stepAngle, v.currentSweep, 1e-4f)
    }

    @Test
    fun animationDrivesProgressToOne() {
        v.setValueWithAnimation(50f)
        assertTrue(v.animating && v.animationProgress == 0f)
        // The paused main looper runs animation frames only as its clock advances, so 200 ms must
        // cover the whole animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1f, v.animationProgress, 0f)
        assertFalse(v.animating)
    }

    @Test
    fun measureFitsTheOfferedWidth() {
        val width = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY)
        v.measure(width, MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST))
        assertEquals(400, v.measuredWidth)
        v.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(400, v.measuredWidth)
    }
}
