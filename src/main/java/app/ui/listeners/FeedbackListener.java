/*
 * Opens an email app with a prefilled feedback subject when the settings screen's feedback item is
 * tapped, logging an event first.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class FeedbackListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public FeedbackListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("feeedback_app");
        // The subject is URI-encoded so its spaces survive inside the mailto link.
        Uri parse = Uri.parse("mailto:feedback@studio.example?subject=" + Uri.encode("Speed Test Feedback"));
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(parse);
        try {
            // A chooser lets the user pick the mail app; any launch failure is only printed.
            this.settingActivity.startActivity(Intent.createChooser(intent, "Send email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
