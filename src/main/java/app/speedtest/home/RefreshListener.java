package app.speedtest.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the fragment it was built for and declares no methods of its own.
 */
public final class RefreshListener implements SwipeRefreshLayout.h_2 {
    public final WifiFragment fragment;

    public RefreshListener(WifiFragment fragment) {
        this.fragment = fragment;
    }
}
