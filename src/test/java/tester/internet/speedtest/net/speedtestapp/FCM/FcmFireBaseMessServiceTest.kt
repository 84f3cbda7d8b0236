/*
 * Sends the service RemoteMessages and inspects the notification it posts by inflating its custom
 * layout: the three texts, the fixed small icon, the link in the content intent and two images
 * fetched from a local file URI. An empty long_desc must hide that text.
 */
package tester.internet.speedtest.net.speedtestapp.FCM

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.awaitMain
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tester.speedtest.net.best.speedtestapp.R

@RunWith(RobolectricTestRunner::class)
class FcmFireBaseMessServiceTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun messagePostsNotificationWithTextsLinkAndImages() {
        // newFile already creates the target, so copyTo needs overwrite set; the relative path
        // assumes the module root as working directory.
        val png = File("src/main/res/drawable/wifi_icon.png").copyTo(tmp.newFile("i.png"), true)
        val url = Uri.fromFile(png).toString()
        // Picasso takes its application context from this provider, so it must be set up before
        // the service loads images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val s = Robolectric.buildService(FcmFireBaseMessService::class.java).create().get()
        val m = s.getSystemService(NotificationManager::class.java)
        val nm = shadowOf(m)
        fun post(long: String): View {
            // Only the first notification is read, so the previous one is cleared first.
            m.cancelAll()
            s.onMessageReceived(RemoteMessage(mapOf("title" to "T", "short_desc" to "S", "long_desc" to long,
                "link" to "http://127.0.0.1/x", "icon" to url, "feature" to url)))
            var v: View? = null
            awaitMain {
                // Picasso hands results over after a delay on Robolectric's clock
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
                v = nm.allNotifications.firstOrNull()?.contentView?.apply(s, null)
                // The block is true once both images are set; if v is null the first test is
                // false, and && skips v!!.
                v?.findViewById<ImageView>(R.id.iv_icon)?.drawable != null && v!!.findViewById<ImageView>(R.id.iv_feature).drawable != null
            }
            return v!!
        }
        val v = post("L")
        val n = nm.allNotifications[0]
        for ((id, text) in listOf(R.id.tv_title to "T", R.id.tv_short_desc to "S", R.id.tv_long_desc to "L"))
            assertEquals(text, v.findViewById<TextView>(id).text.toString())
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tv_long_desc).visibility)
        assertEquals(R.drawable.ic_ad_small, n.smallIcon.resId)
        assertEquals("http://127.0.0.1/x", shadowOf(n.contentIntent).savedIntent.dataString)
        assertEquals(View.GONE, post("").findViewById<View>(R.id.tv_long_desc).visibility)
    }
}
