/*
 * Switches the main activity to the speed test fragment, marks the left tab as selected under the
 * label Speed Test and logs the click, with no ad setup, unlike the history and Wi-Fi tabs.
 */
package app.ui.listeners;

import android.view.View;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;

public final class SpeedTestButtonListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SpeedTestButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mainActivity.showFragment(this.mainActivity.speedTestFragment);
        this.mainActivity.setSelectedTab(this.mainActivity.getMaincontentBinding().controls.leftRow, "Speed Test");
        this.mainActivity.logEvent("main_home_button_click");
    }
}
