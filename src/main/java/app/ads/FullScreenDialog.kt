/*
 * A dialog in the platform's full-screen, no-title theme. It inflates dialog_exit when it is built
 * and stretches its window to fill the screen in both directions.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import tester.speedtest.net.best.speedtestapp.R

/**
 * The full-screen exit screen. The content is set at construction, so exit_button can be looked
 * up before show().
 */
class FullScreenDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    init {
        setContentView(R.layout.dialog_exit)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
