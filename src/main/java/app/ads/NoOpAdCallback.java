/*
 * Supplies one shared native-ad load listener whose callback ignores the loaded ad; INSTANCE is
 * that reusable object.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NoOpAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public static final NoOpAdCallback INSTANCE = new NoOpAdCallback();

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
