// Stand-in for Google Mobile Ads' banner view: loadAd answers later on the main looper, to the
// listener set by then (an empty ad unit id fails with an error code, any other shows a blank ad);
// a click reports onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class AdView extends BlankBannerView {

    // the SDK's "invalid request" error code
    private static final int ERROR_INVALID_REQUEST = 1;

    private String mAdUnitId;
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * Unlike Google Mobile Ads, an unset ad unit id or size does not throw here.
     */
    public void loadAd(AdRequest request) {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mAdUnitId);
    }

    @Override
    protected int blankAdHeight() {
        return dpToPx(mAdSize.mHeightDp);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onAdLoaded();
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onAdOpened();
        }
    }
}
