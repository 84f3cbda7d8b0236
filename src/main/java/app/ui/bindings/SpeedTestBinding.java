/*
 * Holds final references to the speed-test screen's views: the SpeedometerView gauge, a Lottie
 * animation, labels for value, unit, ping, jitter, server IP, country, connection type, download
 * and upload, and the rows and layouts that group them. The constructor receives thirty-one views
 * and keeps twenty-four of them. Among those not held are the second animation view, the guideline
 * and both ShapeableImageViews.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import tester.internet.speedtest.net.speedtestapp.CustomViews.SpeedometerView;

public final class SpeedTestBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ConstraintLayout gaugeLayout;
    public final SpeedometerView speedometer;
    public final AppCompatImageView iconView;
    public final TextView valueLabel;
    public final TextView unitLabel;
    public final ConstraintLayout speedLayout;
    public final LinearLayout topRow;
    public final ConstraintLayout bottomRow;
    public final TextView pingLabel;
    public final TextView jitterLabel;
    public final TextView serverIpLabel;
    public final TextView countryLabel;
    public final LinearLayout infoRow;
    public final LinearLayout statusRow;
    public final LinearLayout resultButtons;
    public final AppCompatImageView shareIcon;
    public final TextView connectionTypeLabel;
    public final TextView downloadLabel;
    public final TextView uploadLabel;
    public final LinearLayout metricsRow;

    /**
     * Arguments are positional, and ten of them are TextView spread through the list. Swapping two
     * of them, such as pingLabel and unitLabel, still compiles and binds each field to the other's
     * view. The same holds for the many LinearLayout and ConstraintLayout arguments.
     */
    public SpeedTestBinding(ConstraintLayout rootView, FrameLayout frameContainer, TextView connectionTypeLabel, ConstraintLayout gaugeLayout, LottieAnimationView secondAnimationView, ConstraintLayout speedLayout, LottieAnimationView animationView, LinearLayout contentLayout, LinearLayout topRow, AppCompatImageView iconView, TextView valueLabel, Guideline guideline, ShapeableImageView imageView, TextView uploadLabel, LinearLayout textRow, TextView textLabel, ConstraintLayout innerLayout, ConstraintLayout bottomRow, ShapeableImageView secondImageView, TextView downloadLabel, LinearLayout metricsRow, LinearLayout statusRow, TextView pingLabel, TextView unitLabel, LinearLayout resultButtons, SpeedometerView speedometer, AppCompatImageView shareIcon, TextView serverIpLabel, LinearLayout infoRow, TextView jitterLabel, TextView countryLabel) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.gaugeLayout = gaugeLayout;
        this.contentLayout = contentLayout;
        this.speedometer = speedometer;
        this.iconView = iconView;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.speedLayout = speedLayout;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.pingLabel = pingLabel;
        this.jitterLabel = jitterLabel;
        this.serverIpLabel = serverIpLabel;
        this.countryLabel = countryLabel;
        this.infoRow = infoRow;
        this.statusRow = statusRow;
        this.resultButtons = resultButtons;
        this.shareIcon = shareIcon;
        this.connectionTypeLabel = connectionTypeLabel;
        this.downloadLabel = downloadLabel;
        this.uploadLabel = uploadLabel;
        this.metricsRow = metricsRow;

        // The field gets animationView, not secondAnimationView; both are LottieAnimationView, so
        // only their positions in the call decide which one is kept.
        this.animationView = animationView;
    }

}
