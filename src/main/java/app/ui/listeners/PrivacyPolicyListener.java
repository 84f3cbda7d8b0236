/*
 * Logs an event and then opens the privacy policy web page through a view intent from the settings
 * screen; any launch exception, such as no browser, is caught and ignored, so the tap then has no
 * visible effect.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public PrivacyPolicyListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("privacy_policy");
        try {
            this.settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/privacy-policy.html")));
        } catch (Exception unused) {
        }
    }
}
