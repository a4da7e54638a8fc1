// Stand-in for the Audience Network SDK's banner view: loadAd answers later on the main looper (an
// empty placement id fails, any other shows a blank ad); a click reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class AdView extends BlankBannerView implements Ad {

    private final String mPlacementId;
    private final AdSize mAdSize;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mPlacementId);
    }

    @Override
    protected int blankAdHeight() {
        return dpToPx(mAdSize.mHeightDp);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onAdLoaded(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onError(this, new AdError());
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onAdClicked(this);
        }
    }
}
