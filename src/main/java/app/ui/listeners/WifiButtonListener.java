/*
 * Switches the main activity to the Wi-Fi detector tab, highlights the right tab and logs the
 * click. Before that, it decides whether the page shows a native ad, and it shows one only when
 * the detector has found devices. The static AdFlags.adReady flag, separate from the history tab's
 * flag, records that the ad was set up, so later clicks skip this step.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;
import app.speedtest.home.WifiFragment;
import app.ads.AdFlags;
import app.ads.NativeAdLoader;
import tester.speedtest.net.best.speedtestapp.R;

public final class WifiButtonListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public WifiButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mainActivity.showFragment(this.mainActivity.wifiFragment);
        // If the adapter does not exist yet, nothing is decided and a later click checks again.
        if (!AdFlags.adReady) {
            WifiFragment wifiFragment = this.mainActivity.wifiFragment;
            if (wifiFragment.wifiDetectorAdapter != null) {
                if (wifiFragment.wifiDetectorAdapter.getDevices().isEmpty()) {
                    wifiFragment.getBinding().nativeContainer.setVisibility(View.GONE);
                    AdFlags.adReady = false;
                } else {
                    AdFlags.adReady = true;
                    wifiFragment.getBinding().nativeContainer.setVisibility(View.VISIBLE);
                    FragmentActivity activity = wifiFragment.getActivity();
                    if (activity != null) {
                        // Loads only when the fragment is attached to an activity; the flag is
                        // already true either way.
                        new NativeAdLoader(activity).setupAd(wifiFragment.getBinding().nativeContainer, wifiFragment.getBinding().frameContainer, 60, wifiFragment.getResources().getString(R.string.nativead), "", 1);
                    }
                }
            }
        }
        this.mainActivity.setSelectedTab(this.mainActivity.getMaincontentBinding().controls.rightRow, "Wifi Detector");
        this.mainActivity.logEvent("main_wifi_button_click");
    }
}
