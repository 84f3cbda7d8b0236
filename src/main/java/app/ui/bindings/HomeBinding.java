package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for the home screen; every field is final and set only in the constructor.
 */
public final class HomeBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final MaterialCardView speedCard;
    public final MaterialCardView statsCard;
    public final MaterialCardView actionCard;
    public final MaterialCardView gaugeCard;
    public final MaterialCardView infoCard;
    public final ConstraintLayout panelLayout;
    public final Toolbar toolbar;

    /**
     * Arguments are positional and five share the MaterialCardView type, so swapping two still
     * compiles but wires the wrong card.
     */
    public HomeBinding(ConstraintLayout rootView, MaterialCardView speedCard, FrameLayout frameContainer, MaterialCardView statsCard, LinearLayout networkIconLayout, TextView networkTypeLabel, ConstraintLayout networkStatusView, MaterialCardView actionCard, ConstraintLayout panelLayout, MaterialCardView gaugeCard, MaterialCardView infoCard, Toolbar toolbar) {
        this.rootView = rootView;
        this.speedCard = speedCard;
        this.frameContainer = frameContainer;
        this.statsCard = statsCard;
        this.actionCard = actionCard;
        this.panelLayout = panelLayout;
        this.gaugeCard = gaugeCard;
        this.infoCard = infoCard;
        this.toolbar = toolbar;
    }

}
