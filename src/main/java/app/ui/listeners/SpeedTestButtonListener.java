package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;

public final class SpeedTestButtonListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SpeedTestButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // First swap the visible fragment, then mark its tab selected, then log the click.
        this.mainActivity.showFragment(this.mainActivity.speedTestFragment);
        LinearLayout linearLayout = this.mainActivity.getMaincontentBinding().controls.leftRow;

        MainActivity mainActivity = this.mainActivity;
        mainActivity.setSelectedTab(linearLayout, "Speed Test");
        this.mainActivity.logEvent("main_home_button_click");
    }
}
