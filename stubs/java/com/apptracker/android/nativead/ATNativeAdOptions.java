// Stand-in for Leadbolt AppTracker's native ad request options: only keeps the requested size.
package com.apptracker.android.nativead;

public class ATNativeAdOptions {

    private int mWidth;
    private int mHeight;

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
