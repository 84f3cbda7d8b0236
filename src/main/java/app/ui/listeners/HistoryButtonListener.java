/*
 * Switches the main activity to the history tab, highlights its tab button and logs the click. On
 * the way, it decides whether the history page shows a native ad, and it shows one only when the
 * history list has entries. The static AdFlags.adVisible flag, once set, stops the ad from being
 * set up again on later clicks.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;
import app.speedtest.home.HistoryFragment;
import app.ads.AdFlags;
import app.ads.NativeAdLoader;
import tester.speedtest.net.best.speedtestapp.R;

public final class HistoryButtonListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public HistoryButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mainActivity.showFragment(this.mainActivity.historyFragment);
        // Skipped once an ad has been set up; if the adapter is still null, nothing changes and
        // the next click checks again.
        if (!AdFlags.adVisible) {
            HistoryFragment historyFragment = this.mainActivity.historyFragment;
            if (historyFragment.myAdapter != null) {
                if (historyFragment.myAdapter.getItems().isEmpty()) {
                    AdFlags.adVisible = false;
                    // An empty history hides the container and leaves the flag false, so a later
                    // click tries again.
                    historyFragment.getHistorybinding().nativeContainer.setVisibility(View.GONE);
                } else {
                    // Set before the load starts, so repeated taps do not start further loads.
                    AdFlags.adVisible = true;
                    historyFragment.getHistorybinding().nativeContainer.setVisibility(View.VISIBLE);
                    FragmentActivity activity = historyFragment.getActivity();
                    if (activity != null) {
                        new NativeAdLoader(activity).setupAd(historyFragment.getHistorybinding().nativeContainer, historyFragment.getHistorybinding().frameContainer, 60, historyFragment.getResources().getString(R.string.nativead), "", 1);
                    }
                }
            }
        }
        this.mainActivity.setSelectedTab(this.mainActivity.getMaincontentBinding().controls.bottomRow, "History");
        this.mainActivity.logEvent("main_history_button_click");
    }
}
