/*
 * Groups the root ConstraintLayout of a content layout with the ControlsBinding for its nested
 * controls, and keeps both as final fields.
 */
package app.ui.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding {
    public final ConstraintLayout rootView;
    public final ControlsBinding controls;

    public ContentBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ControlsBinding controls) {
        this.rootView = rootView;
        this.controls = controls;
    }

}
