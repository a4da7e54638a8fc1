// Stand-in for the AdMixer SDK's banner view: once it has an AdInfo and a listener it requests an
// ad, answered later on the main looper (an empty app key fails, any other shows a blank ad); a
// click reports onClickedAd.
package com.admixer;

import android.app.Activity;
import android.content.Context;

import standin.ads.BlankBannerView;

public class AdView extends BlankBannerView {

    private AdInfo mAdInfo;
    private AdViewListener mListener;
    private boolean mRequested;
    private boolean mAlwaysShowAdView;

    public AdView(Context context) {
        super(context);
    }

    public void setAdInfo(AdInfo adInfo, Activity activity) {
        mAdInfo = adInfo;
        mRequested = false;
        requestIfReady();
    }

    public void setAdViewListener(AdViewListener listener) {
        mListener = listener;
        requestIfReady();
    }

    public void setAlwaysShowAdView(boolean alwaysShow) {
        mAlwaysShowAdView = alwaysShow;
    }

    private void requestIfReady() {
        if (mRequested || mAdInfo == null || mListener == null) {
            return;
        }
        mRequested = true;
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return mAdInfo.hasAppKey();
    }

    @Override
    protected int blankAdHeight() {
        return dpToPx(50);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onReceivedAd("", this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onFailedToReceiveAd(1, "empty app key", this);
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onClickedAd("", this);
        }
    }
}
