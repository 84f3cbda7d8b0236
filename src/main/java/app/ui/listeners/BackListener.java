/*
 * Handles the settings screen's back control: it logs a named event through the activity, then
 * finishes it, returning to whatever screen lies beneath in the task.
 */
package app.ui.listeners;

import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class BackListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public BackListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("back_from_setting_activity");
        this.settingActivity.finish();
    }
}
