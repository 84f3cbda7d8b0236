/*
 * Writes the local server's address into the app's preferences before anything is built, so
 * startup code reading server_url sees this port. It then resolves the launcher activity from the
 * manifest, runs it to resumed, drains the main looper, checks its class and renders its decor
 * view.
 */
package tester.internet.speedtest.net.speedtestapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import speedtest.SpeedTestServer
import tester.internet.speedtest.net.speedtestapp.Activities.SelectionActivity

/**
 * Starts the app as Android does: the manifest's launcher activity, with the stub speed-test
 * server running, and saves a picture of the first screen to target/screen.png (the README's
 * start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun launcherShowsSelectionScreen() {
        val server = SpeedTestServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        // apply changes the in-memory preferences at once, so the activity sees the value even
        // before the disk write ends.
        context.getSharedPreferences("speedtestprefss", 0).edit()
            .putString("server_url", "http://127.0.0.1:" + server.address.port).apply()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val component = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(component, Intent(launch)).setup().get()
        // Runs work posted to the main looper during setup, so posted callbacks have finished
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SelectionActivity::class.java, activity.javaClass)

        val root = activity.window.decorView
        // xhdpi is 2 px per dp, so a window filling the 360 by 640 dp screen is 720 by 1280 px;
        // createBitmap throws on a zero size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop(0)
    }
}
