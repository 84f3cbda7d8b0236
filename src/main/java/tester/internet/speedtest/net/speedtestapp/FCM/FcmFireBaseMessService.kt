/*
 * Receives push messages and the messaging token, and builds a notification task from each
 * message's data map.
 */
package tester.internet.speedtest.net.speedtestapp.FCM

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import j.a.a.a.a.notification.NotificationTask

/**
 * Turns a push message's data into a notification, posted on the main thread. Each message gets
 * its own notification id.
 */
class FcmFireBaseMessService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Missing keys become empty strings, except the long description, which is passed on as
        // null when absent. The id narrows milliseconds to Int, keeping only the low 32 bits, so
        // it can be negative.
        val task = NotificationTask(
            this,
            data["icon"].orEmpty(),
            data["title"].orEmpty(),
            data["short_desc"].orEmpty(),
            data["long_desc"],
            data["feature"].orEmpty(),
            data["link"].orEmpty(),
            System.currentTimeMillis().toInt()
        )
        // The task runs later on the main looper, not inside this callback.
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun onNewToken(token: String) {
        Log.d("FcmFireBaseMessService", "onNewToken: $token")
    }
}
