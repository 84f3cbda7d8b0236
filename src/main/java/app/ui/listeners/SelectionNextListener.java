/*
 * Handles the Next button of the test-type selection screen. If any of the seven test-type toggles
 * is checked, it records in private preferences that the first screen has been shown, then opens
 * the main activity and finishes the selection screen. Otherwise it only shows a short toast
 * asking for a choice.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;
import tester.internet.speedtest.net.speedtestapp.Activities.SelectionActivity;

public final class SelectionNextListener implements View.OnClickListener {
    public final SelectionActivity selectionActivity;

    public SelectionNextListener(SelectionActivity selectionActivity) {
        this.selectionActivity = selectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.selectionActivity.getBinding().firstTestType.isChecked() || this.selectionActivity.getBinding().secondTestType.isChecked() || this.selectionActivity.getBinding().thirdTestType.isChecked() || this.selectionActivity.getBinding().fourthTestType.isChecked() || this.selectionActivity.getBinding().fifthTestType.isChecked() || this.selectionActivity.getBinding().sixthTestType.isChecked() || this.selectionActivity.getBinding().seventhTestType.isChecked()) {
            // Which toggles are checked is not stored here; only the shown flag is written.
            SharedPreferences sharedPreferences = this.selectionActivity.getSharedPreferences("speedtestprefss", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("firstscreenshown", true);
            edit.apply();
            this.selectionActivity.startActivity(new Intent(this.selectionActivity, MainActivity.class));
            // Finishing removes the selection screen, so going back from the main activity does
            // not return to it.
            this.selectionActivity.finish();
            return;
        }
        Toast.makeText(this.selectionActivity, "Select atleast one test type", Toast.LENGTH_SHORT).show();
    }
}
