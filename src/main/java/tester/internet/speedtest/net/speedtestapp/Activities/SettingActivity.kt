/*
 * Builds the settings screen from its layout and wires each card and the toolbar's navigation
 * button to its own listener, each given this activity. The screen keeps no state beyond the
 * binding.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings.HomeBinding
import app.ui.listeners.BackListener
import app.ui.listeners.FeedbackListener
import app.ui.listeners.MoreAppsListener
import app.ui.listeners.PrivacyPolicyListener
import app.ui.listeners.RateUsListener
import app.ui.listeners.ShareAppListener
import tester.speedtest.net.best.speedtestapp.R

/**
 * Settings: rate us, share, feedback, privacy policy and more apps, and back to the main screen.
 */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: HomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_setting, null) as ConstraintLayout
        setContentView(root)
        // HomeBinding takes its views by position, and the nulls fill slots for views this layout
        // does not have. Only the five cards and the toolbar used below are non-null here, and the
        // argument order must follow HomeBinding's.
        binding = HomeBinding(
            root, root.findViewById(R.id.rate_us_card), null, root.findViewById(R.id.share_card),
            null, null, null, root.findViewById(R.id.feedback_card), null,
            root.findViewById(R.id.privacy_card), root.findViewById(R.id.more_apps_card), root.findViewById(R.id.toolbar)
        )
        binding.toolbar.setNavigationOnClickListener(BackListener(this))
        binding.rateUsCard.setOnClickListener(RateUsListener(this))
        binding.shareCard.setOnClickListener(ShareAppListener(this))
        binding.feedbackCard.setOnClickListener(FeedbackListener(this))
        binding.privacyCard.setOnClickListener(PrivacyPolicyListener(this))
        binding.moreAppsCard.setOnClickListener(MoreAppsListener(this))
    }

    // No analytics SDK is served, so events go to the Android log.
    fun logEvent(event: String) {
        // Logged at info level under the tag "event", which the tests read back from the log to
        // check that a click was recorded.
        Log.i("event", event)
    }
}
