/*
 * Decides on each launch whether to show the test-type picker or go straight to the main screen,
 * using a flag in the app's private preferences. On a first run it inflates the picker, binds its
 * seven test-type views and hands the activity to the Next listener. Per its test, that listener
 * refuses to continue until a type is picked.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.bindings.SelectionBinding
import app.ui.listeners.SelectionNextListener
import tester.speedtest.net.best.speedtestapp.R

/**
 * First-run screen: the test types to run. Once Next has stored "firstscreenshown", later launches
 * go straight to the main screen.
 */
class SelectionActivity : AppCompatActivity() {
    lateinit var binding: SelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any layout is inflated, so a later launch never builds the picker. Mode 0
        // is the private preferences mode, and the file name must match the one the Next listener
        // writes to.
        if (getSharedPreferences("speedtestprefss", 0).getBoolean("firstscreenshown", false)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val root = layoutInflater.inflate(R.layout.activity_selection, null) as LinearLayout
        setContentView(root)
        binding = SelectionBinding(
            root, root.findViewById(R.id.first_test_type), root.findViewById(R.id.second_test_type),
            root.findViewById(R.id.third_test_type), root.findViewById(R.id.fourth_test_type),
            root.findViewById(R.id.fifth_test_type), root.findViewById(R.id.sixth_test_type),
            root.findViewById(R.id.seventh_test_type)
        )
        root.findViewById<View>(R.id.next_button).setOnClickListener(SelectionNextListener(this))
    }
}
