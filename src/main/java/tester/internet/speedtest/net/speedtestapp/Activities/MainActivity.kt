/*
 * Builds the main screen in code: it inflates activity_main, gathers the views into
 * ControlsBinding and ContentBinding, and creates the three tab fragments once. Tab and settings
 * taps go to listener classes that receive this activity. showFragment and setSelectedTab keep one
 * fragment visible and one tab highlighted. Back presses open a three-way confirm dialog, and
 * onDialogConfirmed shows the full-screen exit dialog. An in-app update check starts at the end of
 * onCreate.
 */
package tester.internet.speedtest.net.speedtestapp.Activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ads.FullScreenDialog
import app.speedtest.home.HistoryFragment
import app.speedtest.home.HomeFragment
import app.speedtest.home.WifiFragment
import app.ui.bindings.ContentBinding
import app.ui.bindings.ControlsBinding
import app.ui.listeners.AppUpdateSuccessListener
import app.ui.listeners.DialogExitListener
import app.ui.listeners.ExitConfirmListener
import app.ui.listeners.FinishAffinityDialogListener
import app.ui.listeners.HistoryButtonListener
import app.ui.listeners.SettingsButtonListener
import app.ui.listeners.SpeedTestButtonListener
import app.ui.listeners.WifiButtonListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlin.jvm.internal.Ref
import tester.speedtest.net.best.speedtestapp.R

/**
 * The main screen: Speed Test, History and Wifi Detector tabs, settings, and the exit flow.
 */
class MainActivity : AppCompatActivity() {
    lateinit var maincontentBinding: ContentBinding
    lateinit var speedTestFragment: HomeFragment
    lateinit var historyFragment: HistoryFragment
    lateinit var wifiFragment: WifiFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent the root's layout attributes are dropped, and setContentView(View)
        // then gives it a size that matches its parent.
        val root = layoutInflater.inflate(R.layout.activity_main, null) as ConstraintLayout
        setContentView(root)
        // Tabs: leftRow is Speed Test, bottomRow History, rightRow Wifi Detector.
        val controls = ControlsBinding(
            root, root.findViewById(R.id.tab_name_text), root.findViewById(R.id.fragment_container), null,
            null, null, root.findViewById(R.id.tab_bar), root.findViewById(R.id.test_button_background), null,
            null, null, root.findViewById(R.id.wifi_button_background), null, root.findViewById(R.id.history_button_background)
        )
        maincontentBinding = ContentBinding(root, root, controls)
        // Each fragment is created once and reused, and showFragment hides tabs instead of
        // replacing them, so each tab's state survives switching.
        speedTestFragment = HomeFragment()
        historyFragment = HistoryFragment()
        wifiFragment = WifiFragment()
        controls.leftRow.setOnClickListener(SpeedTestButtonListener(this))
        controls.bottomRow.setOnClickListener(HistoryButtonListener(this))
        controls.rightRow.setOnClickListener(WifiButtonListener(this))
        root.findViewById<View>(R.id.setting_button).setOnClickListener(SettingsButtonListener(this))
        // This must run after all three fragments exist, because showFragment goes through every
        // one of them and reading a lateinit field before it is set throws.
        showFragment(speedTestFragment)
        setSelectedTab(controls.leftRow, getString(R.string.speed_test))
        // appUpdateInfo is a Play Core Task, and the listener runs only on success, so a failed
        // check does nothing here.
        checkForUpdate(AppUpdateManagerFactory.create(this))
    }

    fun checkForUpdate(appUpdateManager: AppUpdateManager) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(appUpdateManager, this))
    }

    /** Shows the fragment in the container, adding it on its first showing, and hides the others. */
    fun showFragment(fragment: Fragment) {
        // All changes go into one transaction: every other added tab is hidden, then the target is
        // shown or added, and they are committed together.
        val transaction = supportFragmentManager.beginTransaction()
        for (tab in listOf(speedTestFragment, historyFragment, wifiFragment)) {
            // isAdded guards hide, which only works on fragments the manager already holds. The
            // target is matched by identity.
            if (tab !== fragment && tab.isAdded) transaction.hide(tab)
        }
        // The first showing adds the fragment, which creates its view. Later showings only unhide
        // it.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fragment_container, fragment)
        // commit schedules the transaction instead of running it at once.
        transaction.commit()
    }

    /** Marks the given tab as selected and shows its name. */
    fun setSelectedTab(tab: LinearLayout, name: String) {
        val controls = maincontentBinding.controls
        // Every tab is recoloured on each call, so exactly one shows the selected colour.
        for (row in listOf(controls.leftRow, controls.bottomRow, controls.rightRow)) {
            row.setBackgroundColor(ContextCompat.getColor(this, if (row === tab) R.color.tab_selected else R.color.tab_unselected))
        }
        controls.labelView.text = name
    }

    // No analytics SDK is served, so events go to the Android log.
    fun logEvent(event: String) {
        Log.i("event", event)
    }

    /**
     * Replaces the default back behaviour, so the activity does not finish here. Yes and Exit Now
     * each hand off to their own listener, and No, with a null listener, just closes the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle(R.string.exit_title)
            .setMessage(R.string.exit_message)
            .setPositiveButton(R.string.yes, ExitConfirmListener(this))
            .setNeutralButton(R.string.exit_now, FinishAffinityDialogListener(this))
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /** The exit screen, shown once leaving is confirmed; its exit control closes the activity. */
    fun onDialogConfirmed() {
        // Ref.ObjectRef gives DialogExitListener the same mutable holder, so the listener can
        // reach the dialog stored in it on the next line.
        val dialog = Ref.ObjectRef<FullScreenDialog>()
        dialog.element = FullScreenDialog(this)
        // findViewById returns null if exit_button is not in dialog_exit, and this call would then
        // throw.
        dialog.element.findViewById<View>(R.id.exit_button).setOnClickListener(DialogExitListener(dialog, this))
        dialog.element.show()
    }
}
