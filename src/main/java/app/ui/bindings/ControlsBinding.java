/*
 * Keeps final references to a label, an icon and the left, right and bottom rows of a controls
 * layout, chosen from the fourteen views the constructor takes.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ControlsBinding {
    public final TextView labelView;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final LinearLayout bottomRow;
    public final ImageView iconView;

    /**
     * Arguments are positional and several share the LinearLayout type, so swapping leftRow,
     * rightRow or bottomRow with another row still compiles but binds the wrong view.
     */
    public ControlsBinding(ConstraintLayout rootView, TextView labelView, FrameLayout frameLayout, AppCompatImageButton imageButton, Guideline startGuideline, Guideline endGuideline, LinearLayout firstRow, LinearLayout leftRow, LinearLayout leftGroup, ImageView iconView, LinearLayout centerRow, LinearLayout rightRow, LinearLayout rightGroup, LinearLayout bottomRow) {
        this.labelView = labelView;
        this.leftRow = leftRow;
        this.iconView = iconView;
        this.rightRow = rightRow;
        this.bottomRow = bottomRow;
    }

}
