/*
 * Logs an event, then opens the developer's store page in whatever handles the link; if no
 * activity can take the intent, the exception is swallowed and the tap does nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class MoreAppsListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public MoreAppsListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("more_Apps");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            this.settingActivity.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
