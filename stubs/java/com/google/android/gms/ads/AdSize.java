// Stand-in for Google Mobile Ads' AdSize: only the standard 320x50 banner.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    final int mHeightDp;

    private AdSize(int heightDp) {
        mHeightDp = heightDp;
    }
}
