// Stand-in for Leadbolt AppTracker's collection of loaded native ads.
package com.apptracker.android.nativead;

import java.util.List;

public class ATNativeAdCollection {

    private final List<ATNativeAd> mAds;

    public ATNativeAdCollection(List<ATNativeAd> ads) {
        mAds = ads;
    }

    public List<ATNativeAd> getAds() {
        return mAds;
    }
}
