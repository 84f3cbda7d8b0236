/*
 * Shows a custom rate-us dialog from the settings screen, built from an inflated layout with two
 * controls. A cancel icon only dismisses the dialog, and an animated icon sends the user to the
 * store listing and then dismisses it. Both handlers receive the same dialog instance, so either
 * one can close it.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;
import tester.speedtest.net.best.speedtestapp.R;

public final class RateUsListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public RateUsListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingActivity.logEvent("rate_us_app");
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is called.
        View inflate = LayoutInflater.from(this.settingActivity).inflate(R.layout.rate_us_dialog_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this.settingActivity).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setView(inflate);
        ImageView imageView = inflate.findViewById(R.id.rateus_cancel);
        // Held as an ImageView because only click handling is needed from the animation view.
        ImageView imageView2 = (LottieAnimationView) inflate.findViewById(R.id.rateus_animation);
        imageView.setOnClickListener(new DismissDialogListener(alertDialog));
        imageView2.setOnClickListener(new RateUsStoreListener(this.settingActivity, alertDialog));
        alertDialog.show();
    }
}
