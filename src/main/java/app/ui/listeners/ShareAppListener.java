/*
 * Opens the system share sheet from the settings screen with a plain-text recommendation ending in
 * this app's store link, built from the running package name; an event is logged first and launch
 * failures are only printed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class ShareAppListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public ShareAppListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("share_app");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application for internet speed test\n\n https://play.google.com/store/apps/details?id=" + this.settingActivity.getApplicationContext().getPackageName());
            // The text/plain type lets any app that accepts shared text receive it.
            intent.setType("text/plain");
            this.settingActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
