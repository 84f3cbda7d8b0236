/*
 * Exit button handler for a full-screen dialog shown over the main activity: a tap dismisses the
 * dialog and then finishes the activity.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Ref;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;
import app.ads.FullScreenDialog;

public final class DialogExitListener implements View.OnClickListener {
    /**
     * Holder read only at tap time, so its element must already hold the FullScreenDialog by then.
     */
    public final Ref.ObjectRef dialogRef;

    public final MainActivity mainActivity;

    public DialogExitListener(Ref.ObjectRef dialogRef, MainActivity mainActivity) {
        this.dialogRef = dialogRef;
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((FullScreenDialog) this.dialogRef.element).dismiss();
        this.mainActivity.finish();
    }
}
