// Stand-in for Google Mobile Ads' interstitial: loadAd answers later on the main looper, to the
// listener set by then (an empty ad unit id fails with an error code, any other loads); show
// reports onAdOpened, then onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    // the SDK's "invalid request" error code
    private static final int ERROR_INVALID_REQUEST = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * Unlike Google Mobile Ads, an unset ad unit id does not throw here; the load fails.
     */
    public void loadAd(AdRequest request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdUnitId == null || mAdUnitId.length() == 0) {
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                    }
                    return;
                }
                mLoaded = true;
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdOpened();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onAdClosed();
                        }
                    }
                });
            }
        });
    }
}
