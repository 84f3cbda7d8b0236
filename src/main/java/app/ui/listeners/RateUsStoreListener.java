/*
 * Sends the user to this app's store listing from the rate-us dialog and then closes the dialog.
 * It first tries the store app's market link, built from the package name, and falls back to the
 * web listing when no activity handles that link.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tester.internet.speedtest.net.speedtestapp.Activities.SettingActivity;

public final class RateUsStoreListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public final AlertDialog alertDialog;

    public RateUsStoreListener(SettingActivity settingActivity, AlertDialog alertDialog) {
        this.settingActivity = settingActivity;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri parse = Uri.parse("market://details?id=" + this.settingActivity.getApplicationContext().getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // NO_HISTORY keeps the store screen from staying in the activity stack after the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.settingActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // No store app installed, fall back to the web listing
            this.settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.settingActivity.getApplicationContext().getPackageName())));
        }
        // Runs after either branch, so the dialog closes whether the store app or the web page was
        // opened.
        this.alertDialog.dismiss();
    }
}
