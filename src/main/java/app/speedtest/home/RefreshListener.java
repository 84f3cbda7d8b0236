package app.speedtest.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the Wi-Fi screen: scans the network again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WifiFragment fragment;

    public RefreshListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.startScan();
    }
}
