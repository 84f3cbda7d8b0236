package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for a list screen; fields are final and set once.
 */
public final class ListBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final LinearLayout footerLayout;

    /**
     * Argument order differs from field order: progressBar comes before recyclerView and
     * emptyLayout, so callers must follow this signature.
     */
    public ListBinding(ConstraintLayout rootView, FrameLayout frameContainer, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout title, TextView subtitle, ConstraintLayout bannerBottom, ConstraintLayout emptyLayout, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
    }

}
