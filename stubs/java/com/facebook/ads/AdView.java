// Stand-in for the Audience Network SDK's banner view: loadAd answers later on the main looper (an
// empty placement id fails, any other shows a blank ad); a click reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String mPlacementId;
    private final AdSize mAdSize;
    private AdListener mListener;
    private boolean mAdShown;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        mAdSize = adSize;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown && mListener != null) {
                    mListener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId == null || mPlacementId.length() == 0) {
                    if (mListener != null) {
                        mListener.onError(AdView.this, new AdError());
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
                    mListener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}
