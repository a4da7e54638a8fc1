// Stand-in for the Audience Network SDK's interstitial: loadAd answers later on the main looper (an
// empty placement id fails, any other loads); show reports it displayed, then dismissed; a destroyed
// ad reports nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * isAdLoaded stays false until the posted load message runs. show clears the flag at once, so a
 * second show before another load does nothing. It posts dismissed from inside the displayed
 * message, so any messages queued in between run before it.
 */
public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId == null || mPlacementId.length() == 0) {
                    if (mListener != null) {
                        mListener.onError(InterstitialAd.this, new AdError());
                    }
                    return;
                }
                mLoaded = true;
                if (mListener != null) {
                    mListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void destroy() {
        mListener = null;
        mLoaded = false;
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
                    mListener.onInterstitialDisplayed(InterstitialAd.this);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onInterstitialDismissed(InterstitialAd.this);
                        }
                    }
                });
            }
        });
    }
}
