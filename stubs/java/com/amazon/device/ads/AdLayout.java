// Stand-in for the Amazon Ads SDK's banner view: loadAd answers later on the main looper (fails
// without an app key registered, else loads a blank ad, shown when auto show is on); a click
// expands the ad (onAdExpanded), then it collapses (onAdCollapsed).
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.ads.BlankBannerView;

public class AdLayout extends BlankBannerView implements Ad {

    private final AdSize mAdSize;
    private DefaultAdListener mListener;
    private boolean mAutoShow;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        mAdSize = adSize;
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public void enableAutoShow() {
        mAutoShow = true;
    }

    public void loadAd() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return AdRegistration.hasAppKey();
    }

    @Override
    protected void showBlankAd() {
        if (mAutoShow) {
            super.showBlankAd();
        }
    }

    @Override
    protected int blankAdHeight() {
        return dpToPx(50);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onAdLoaded(this, new AdProperties());
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onAdFailedToLoad(this, new AdError("No app key registered"));
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onAdExpanded(this);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdCollapsed(AdLayout.this);
                    }
                }
            });
        }
    }
}
