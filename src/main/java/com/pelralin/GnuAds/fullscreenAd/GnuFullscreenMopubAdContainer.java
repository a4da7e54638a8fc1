package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by a MoPub interstitial, configured with the JSON "unit_id".
 */
public class GnuFullscreenMopubAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "mopub";
    String mAdUnitId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    private MoPubInterstitial interstitialAd;

    public GnuFullscreenMopubAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setJSONObject(JSONObject jsonObj) {
        try {
            // If "unit_id" is missing, the exception is printed and mAdUnitId keeps its earlier
            // value; left null, load returns early.
            mAdUnitId = jsonObj.getString("unit_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        if (mAdUnitId == null) {
            GnuLogger.logd("Gnu", TAG + ":mAppId is null");
            return;
        }

        // These static fields are shared by every MoPubInterstitial. They are nulled before each
        // new instance is built, so nothing from an earlier load remains in them.
        MoPubInterstitial.response = null;
        MoPubInterstitial.clickthroughUrl = null;
        // This cast requires mContext to be an Activity; any other Context throws
        // ClassCastException. Each load replaces the previous interstitial.
        interstitialAd = new MoPubInterstitial((Activity)mContext, mAdUnitId);
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener(){

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial,
                                             MoPubErrorCode errorCode) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
            }

        });
        interstitialAd.load();
    }

    public boolean isFullscreenAdAvailable() {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isReady();
    }

    /**
     * isForce is not used. Nothing is shown unless the current interstitial exists and is ready.
     */
    public void showFullscreenAd(boolean isForce) {
        if (interstitialAd == null || !interstitialAd.isReady()) {
            return;
        }
        interstitialAd.show();
    }

    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
