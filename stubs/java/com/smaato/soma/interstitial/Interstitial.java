// Stand-in for the Smaato SDK's interstitial: asyncLoadNewBanner answers later on the main looper
// (failing when the publisher or adspace id is 0 or less, else becoming ready); show on a ready
// one reports onWillShow then onWillClose, after which it is no longer ready.
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial {

    private final Activity mActivity;
    private final AdSettings mAdSettings = new AdSettings();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;
    private boolean mReady;

    public Interstitial(Activity activity) {
        mActivity = activity;
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void asyncLoadNewBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdSettings.getPublisherId() <= 0 || mAdSettings.getAdspaceId() <= 0) {
                    mReady = false;
                    if (mListener != null) {
                        mListener.onFailedToLoadAd();
                    }
                    return;
                }
                mReady = true;
                if (mListener != null) {
                    mListener.onReadyToShow();
                }
            }
        });
    }

    public boolean isInterstitialReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onWillShow();
                }
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onWillClose();
                }
            }
        });
    }
}
