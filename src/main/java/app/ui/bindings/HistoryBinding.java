/*
 * Holds final references to the history screen's root, frame container, native container, Lottie
 * animation view, swipe-refresh layout, RecyclerView, list layout, and title, empty and status
 * labels.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class HistoryBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final ConstraintLayout nativeContainer;
    public final LottieAnimationView animationView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout listLayout;
    public final TextView emptyLabel;
    public final TextView titleView;
    public final TextView statusLabel;

    /**
     * Takes thirteen views in an order unlike the field order, and keeps ten of them. The three
     * header views are received but not held. titleView, emptyLabel and statusLabel are all
     * TextView and lie far apart in the list, so a swap among them compiles.
     */
    public HistoryBinding(ConstraintLayout rootView, FrameLayout frameContainer, TextView titleView, LinearLayout headerRow, TextView headerLabel, ConstraintLayout headerLayout, ConstraintLayout nativeContainer, LottieAnimationView animationView, TextView emptyLabel, SwipeRefreshLayout refreshLayout, ConstraintLayout listLayout, RecyclerView recyclerView, TextView statusLabel) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.nativeContainer = nativeContainer;
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.emptyLabel = emptyLabel;
        this.titleView = titleView;
        this.statusLabel = statusLabel;
    }

}
