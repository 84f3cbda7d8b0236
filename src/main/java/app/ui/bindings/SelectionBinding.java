/*
 * Holds the root LinearLayout of the selection screen and its seven test-type check boxes. They
 * are passed in once through the constructor, so callers reach each view as a public field instead
 * of looking it up by id.
 */
package app.ui.bindings;

import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * View references for the selection screen; fields are final and set once.
 */
public final class SelectionBinding {
    public final LinearLayout rootView;
    public final CheckBox firstTestType;
    public final CheckBox secondTestType;
    public final CheckBox thirdTestType;
    public final CheckBox fourthTestType;
    public final CheckBox fifthTestType;
    public final CheckBox sixthTestType;
    public final CheckBox seventhTestType;

    /**
     * Stores each argument as given. Because nothing is checked here, a null view only shows up
     * when a caller uses that field.
     */
    public SelectionBinding(LinearLayout rootView, CheckBox firstTestType, CheckBox secondTestType, CheckBox thirdTestType, CheckBox fourthTestType, CheckBox fifthTestType, CheckBox sixthTestType, CheckBox seventhTestType) {
        this.rootView = rootView;
        this.firstTestType = firstTestType;
        this.secondTestType = secondTestType;
        this.thirdTestType = thirdTestType;
        this.fourthTestType = fourthTestType;
        this.fifthTestType = fifthTestType;
        this.sixthTestType = sixthTestType;
        this.seventhTestType = seventhTestType;
    }

}
