/*
 * Dialog button handler that ignores which button was pressed and hands control to the main
 * activity's confirmation method, which decides what confirming means.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public ExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.onDialogConfirmed();
    }
}
