// Stand-in for the Amazon Ads SDK's banner view: loadAd answers later on the main looper (fails
// without an app key registered, else loads a blank ad, shown when auto show is on); a click
// expands the ad (onAdExpanded), then it collapses (onAdCollapsed).
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdSize mAdSize;
    private DefaultAdListener mListener;
    private boolean mAutoShow;
    private boolean mAdShown;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        mAdSize = adSize;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown && mListener != null) {
                    mListener.onAdExpanded(AdLayout.this);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onAdCollapsed(AdLayout.this);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public void enableAutoShow() {
        mAutoShow = true;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdRegistration.hasAppKey()) {
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(AdLayout.this, new AdError("No app key registered"));
                    }
                    return;
                }
                if (mAutoShow) {
                    removeAllViews();
                    View ad = new View(getContext());
                    ad.setBackgroundColor(Color.LTGRAY);
                    int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
                    addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                    mAdShown = true;
                }
                if (mListener != null) {
                    mListener.onAdLoaded(AdLayout.this, new AdProperties());
                }
            }
        });
    }
}
