// Stand-in for the StartApp SDK's banner view: it requests its ad when created, answered later on
// the main looper (failing while the app id given to StartAppSDK.init is empty, else showing a
// blank grey child view); a click on a loaded banner reports onClick.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.startapp.android.publish.StartAppSDK;

import standin.ads.BlankBannerView;

public class Banner extends BlankBannerView {

    private final BannerListener mListener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        mListener = listener;
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(StartAppSDK.getAppId());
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
