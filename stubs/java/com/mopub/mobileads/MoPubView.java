// Stand-in for the MoPub SDK's banner view: loadAd answers later on the main looper, failing with
// MISSING_AD_UNIT_ID for an empty ad unit id, else showing a blank grey child view; a click on a
// loaded banner reports onBannerClicked.
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class MoPubView extends BlankBannerView {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String mAdUnitId;
    private BannerAdListener mListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mAdUnitId);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onBannerLoaded(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onBannerClicked(this);
        }
    }
}
