// Stand-in for the Millennial Media SDK's banner view: getAd answers later on the main looper,
// failing for an empty apid, else showing a blank grey child view; a click on a loaded banner
// reports onSingleTap.
package com.millennialmedia.android;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class MMAdView extends BlankBannerView implements MMAd {

    private String mApid;
    private RequestListener mListener;

    public MMAdView(Context context) {
        super(context);
    }

    public void setApid(String apid) {
        mApid = apid;
    }

    public void setListener(RequestListener listener) {
        mListener = listener;
    }

    public void getAd() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mApid);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.requestCompleted(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.requestFailed(this, new MMException("no apid", MMException.INVALID_APID));
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onSingleTap(this);
        }
    }
}
