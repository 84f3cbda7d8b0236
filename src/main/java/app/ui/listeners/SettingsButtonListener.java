/*
 * Opens the settings screen on top of the main activity and logs the click; the main activity is
 * not finished, so returning from settings lands back on it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;
import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class SettingsButtonListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SettingsButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, SettingActivity.class));
        this.mainActivity.logEvent("main_setting_button_click");
    }
}
