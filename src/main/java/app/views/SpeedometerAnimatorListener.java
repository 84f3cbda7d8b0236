/*
 * Connects a ValueAnimator to SpeedometerView by writing each frame's progress into the view's
 * public fields and then forcing a redraw.
 */
package app.views;

import android.animation.ValueAnimator;

import tester.internet.speedtest.net.speedtestapp.CustomViews.SpeedometerView;

/**
 * Feeds the animator's value (0 to 1) to the gauge as its animationProgress. At 1 the animation
 * ends and onDraw draws currentSweep again.
 */
public final class SpeedometerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedometerView view;

    public SpeedometerAnimatorListener(SpeedometerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires the animator to produce Float values.
        view.animationProgress = (Float) animator.getAnimatedValue();
        if (view.animationProgress >= 1.0f) {
            // animating is cleared on the last frame, and invalidate still runs afterwards, so
            // that final frame gets drawn.
            view.animating = false;
        }
        view.invalidate();
    }
}
