// Stand-in for the AdMixer SDK's banner view: once it has an AdInfo and a listener it requests an
// ad, answered later on the main looper (an empty app key fails, any other shows a blank ad); a
// click reports onClickedAd.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdInfo mAdInfo;
    private AdViewListener mListener;
    private boolean mRequested;
    private boolean mAdShown;
    private boolean mAlwaysShowAdView;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown && mListener != null) {
                    mListener.onClickedAd("", AdView.this);
                }
            }
        });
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
        final AdInfo adInfo = mAdInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!adInfo.hasAppKey()) {
                    if (mListener != null) {
                        mListener.onFailedToReceiveAd(1, "empty app key", AdView.this);
                    }
                    return;
                }
                removeAllViews();
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.LTGRAY);
                int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                mAdShown = true;
                if (mListener != null) {
                    mListener.onReceivedAd("", AdView.this);
                }
            }
        });
    }
}
