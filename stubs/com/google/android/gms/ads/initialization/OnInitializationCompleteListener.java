// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real one.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
