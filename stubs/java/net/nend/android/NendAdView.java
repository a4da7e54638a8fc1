// Stand-in for the nend SDK's banner view: loadAd answers later on the main looper, failing for an
// empty api key or a spot id of 0 or less, else showing a blank grey child view; a click on a
// loaded banner reports onClick.
package net.nend.android;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class NendAdView extends BlankBannerView {

    private final int mSpotId;
    private final String mApiKey;
    private NendAdListener mListener;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        mSpotId = spotId;
        mApiKey = apiKey;
    }

    public void setListener(NendAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mApiKey) && mSpotId > 0;
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onReceiveAd(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onFailedToReceiveAd(this);
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onClick(this);
        }
    }
}
