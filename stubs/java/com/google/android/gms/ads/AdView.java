// Stand-in for Google Mobile Ads' banner view: loadAd answers later on the main looper, to the
// listener set by then (an empty ad unit id fails with an error code, any other shows a blank ad);
// a click reports onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    // the SDK's "invalid request" error code
    private static final int ERROR_INVALID_REQUEST = 1;

    private String mAdUnitId;
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mListener;
    private boolean mAdShown;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown && mListener != null) {
                    mListener.onAdOpened();
                }
            }
        });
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

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdUnitId == null || mAdUnitId.length() == 0) {
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                    }
                    return;
                }
                removeAllViews();
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.LTGRAY);
                int height = (int) (mAdSize.mHeightDp * getResources().getDisplayMetrics().density + 0.5f);
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                mAdShown = true;
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }
}
