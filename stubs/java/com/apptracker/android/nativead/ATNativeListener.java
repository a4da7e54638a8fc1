// Stand-in for Leadbolt AppTracker's native ad listener.
package com.apptracker.android.nativead;

public interface ATNativeListener {
    void onAdsLoaded(ATNativeAdCollection adCollection);

    void onAdsFailed(String message);

    void onAdClicked(ATNativeAd atNativeAd);
}
