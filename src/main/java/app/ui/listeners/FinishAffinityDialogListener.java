/*
 * Dialog button handler that closes the app's screens, whichever button fired: finishAffinity ends
 * the main activity together with every activity below it in the current task that shares its
 * affinity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;

public final class FinishAffinityDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public FinishAffinityDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.finishAffinity();
    }
}
