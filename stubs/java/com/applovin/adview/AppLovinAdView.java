// Stand-in for the AppLovin SDK's ad view: loadNextAd answers later on the main looper, failing
// for an empty sdk key, else showing a blank grey child view; a click on a loaded view reports
// adClicked.
package com.applovin.adview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {

    private static final int NO_FILL = 204;

    private final AppLovinSdk mSdk;
    private final AppLovinAdSize mSize;
    private AppLovinAdClickListener mClickListener;
    private AppLovinAdLoadListener mLoadListener;
    private AppLovinAd mAd;
    private View mBlankAd;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Activity activity) {
        super(activity);
        mSdk = sdk;
        mSize = size;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAd != null && mClickListener != null) {
                    mClickListener.adClicked(mAd);
                }
            }
        });
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        mLoadListener = listener;
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String sdkKey = mSdk.getSdkKey();
                if (sdkKey == null || sdkKey.isEmpty()) {
                    if (mLoadListener != null) {
                        mLoadListener.failedToReceiveAd(NO_FILL);
                    }
                    return;
                }
                mAd = new AppLovinAd() {
                };
                if (mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                if (mLoadListener != null) {
                    mLoadListener.adReceived(mAd);
                }
            }
        });
    }
}
