// Stand-in for the AdMixer SDK's interstitial: loadInterstitial answers later on the main looper
// (an empty app key fails, any other loads); showInterstitial reports it shown, then closed.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdInfo mAdInfo;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdInfo(AdInfo adInfo, Activity activity) {
        mAdInfo = adInfo;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadInterstitial() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdInfo == null || !mAdInfo.hasAppKey()) {
                    if (mListener != null) {
                        mListener.onInterstitialAdFailedToReceive(1, "empty app key", InterstitialAd.this);
                    }
                    return;
                }
                mLoaded = true;
                if (mListener != null) {
                    mListener.onInterstitialAdReceived("", InterstitialAd.this);
                }
            }
        });
    }

    public void showInterstitial() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onInterstitialAdShown("", InterstitialAd.this);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onInterstitialAdClosed(InterstitialAd.this);
                        }
                    }
                });
            }
        });
    }
}
