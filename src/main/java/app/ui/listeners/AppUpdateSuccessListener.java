/*
 * Handles the result of an app update query. It acts only when the query reports an available
 * update that may be installed immediately, and then starts the blocking in-app update flow from
 * the main activity. If the flow cannot be launched, the exception is only logged and the app
 * keeps running on its current version.
 */
package app.ui.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;

import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager appUpdateManager;

    public final MainActivity mainActivity;

    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, MainActivity mainActivity) {
        this.appUpdateManager = appUpdateManager;
        this.mainActivity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only proceeds when an update is available and the immediate type is allowed.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                // Passes the main activity as the host, so the update screen is launched from it
                // and its result returns there under request code 1000.
                this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.mainActivity, 1000);
            } catch (IntentSender.SendIntentException e) {
                Log.i("info", String.valueOf(e));
            }
        }
    }
}
