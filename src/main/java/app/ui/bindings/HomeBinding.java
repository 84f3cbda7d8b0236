/*
 * Holds final references to the home screen's root, frame container, panel layout, toolbar, and
 * five MaterialCardView cards: rateUsCard, shareCard, feedbackCard, privacyCard and moreAppsCard.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class HomeBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final MaterialCardView rateUsCard;
    public final MaterialCardView shareCard;
    public final MaterialCardView feedbackCard;
    public final MaterialCardView privacyCard;
    public final MaterialCardView moreAppsCard;
    public final ConstraintLayout panelLayout;
    public final Toolbar toolbar;

    /**
     * The five cards share one type and are mixed in among other arguments, so a misordered call
     * compiles but wires the wrong card. The three network views are received but not held.
     */
    public HomeBinding(ConstraintLayout rootView, MaterialCardView rateUsCard, FrameLayout frameContainer, MaterialCardView shareCard, LinearLayout networkIconLayout, TextView networkTypeLabel, ConstraintLayout networkStatusView, MaterialCardView feedbackCard, ConstraintLayout panelLayout, MaterialCardView privacyCard, MaterialCardView moreAppsCard, Toolbar toolbar) {
        this.rootView = rootView;
        this.rateUsCard = rateUsCard;
        this.frameContainer = frameContainer;
        this.shareCard = shareCard;
        this.feedbackCard = feedbackCard;
        this.panelLayout = panelLayout;
        this.privacyCard = privacyCard;
        this.moreAppsCard = moreAppsCard;
        this.toolbar = toolbar;
    }

}
