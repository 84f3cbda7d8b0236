/*
 * Test helper for waiting on work that finishes on other threads.
 */
package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds: work on other threads posts its results to it. */
fun awaitMain(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives those threads time to post before the next idle.
        Thread.sleep(10)
    }
}
