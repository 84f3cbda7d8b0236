// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
