// Stand-in for the Amazon Ads SDK's interstitial: loadAd answers later on the main looper (fails
// without an app key registered, else becomes ready); showAd reports onAdExpanded, then
// onAdDismissed when the ad is closed.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DefaultAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdRegistration.hasAppKey()) {
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(InterstitialAd.this, new AdError("No app key registered"));
                    }
                    return;
                }
                mReady = true;
                if (mListener != null) {
                    mListener.onAdLoaded(InterstitialAd.this, new AdProperties());
                }
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * The library's showAd returns whether the ad was shown; here it returns nothing, and an ad
     * that is not ready is skipped silently.
     */
    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdExpanded(InterstitialAd.this);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onAdDismissed(InterstitialAd.this);
                        }
                    }
                });
            }
        });
    }
}
