// Stand-in for the AppLovin SDK's ad view: loadNextAd answers later on the main looper, failing
// for an empty sdk key, else showing a blank grey child view; a click on a loaded view reports
// adClicked; a loaded view put on screen reports adDisplayed, then adHidden.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import standin.ads.BlankBannerView;

public class AppLovinAdView extends BlankBannerView {

    private static final int NO_FILL = 204;

    private final AppLovinSdk mSdk;
    private final AppLovinAdSize mSize;
    private AppLovinAdClickListener mClickListener;
    private AppLovinAdLoadListener mLoadListener;
    private AppLovinAdDisplayListener mDisplayListener;
    private AppLovinAd mAd;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Activity activity) {
        super(activity);
        mSdk = sdk;
        mSize = size;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        mLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void loadNextAd() {
        loadLater();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final AppLovinAd ad = mAd;
        // An ad that loads after the view is already attached never reports adDisplayed here,
        // while the library reports display once a loaded ad is rendered.
        if (ad == null || mDisplayListener == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mDisplayListener.adDisplayed(ad);
                // adHidden follows on the next main-looper turn although the view stays on screen;
                // the library reports it only when the ad is actually hidden.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayListener.adHidden(ad);
                    }
                });
            }
        });
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mSdk.getSdkKey());
    }

    @Override
    protected void reportLoaded() {
        mAd = new AppLovinAd() {
        };
        if (mLoadListener != null) {
            mLoadListener.adReceived(mAd);
        }
    }

    @Override
    protected void reportFailed() {
        if (mLoadListener != null) {
            mLoadListener.failedToReceiveAd(NO_FILL);
        }
    }

    @Override
    protected void reportClicked() {
        if (mClickListener != null) {
            mClickListener.adClicked(mAd);
        }
    }
}
