/*
 * Holds final references to a list screen's root, frame container, native container, RecyclerView,
 * progress bar and no-history layout.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final ConstraintLayout nativeContainer;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final LinearLayout noHistoryLayout;

    /**
     * Argument order differs from field order: progressBar comes before recyclerView and
     * nativeContainer, so callers must follow this signature.
     */
    public ListBinding(ConstraintLayout rootView, FrameLayout frameContainer, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout listLayout, TextView loadingAdLabel, ConstraintLayout rootLayout, ConstraintLayout nativeContainer, LinearLayout noHistoryLayout) {
        // Of the nine arguments, listLayout, loadingAdLabel and rootLayout are not held. rootView
        // and nativeContainer are both ConstraintLayout, so swapping them still compiles.
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.nativeContainer = nativeContainer;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.noHistoryLayout = noHistoryLayout;
    }

}
