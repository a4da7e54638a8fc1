package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;

import jp.co.geniee.gnadsdk.interstitial.GNInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by a GNInterstitial. Both load and show cast mContext to Activity,
 * so any other Context throws ClassCastException.
 */
public class GnuFullscreenMedi8AdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "medi8";
    int mAppId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;
    /**
     * It starts false, onReceiveSetting sets it, and a failed load or a show clears it.
     */
    boolean isAdAvailable = false;

    private GNInterstitial interstitialAd;

    public GnuFullscreenMedi8AdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setJSONObject(JSONObject jsonObj) {
        try {
            // A missing or non-integer "app_id" is printed and leaves mAppId at its earlier value
            // (0 at first).
            mAppId = jsonObj.getInt("app_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        // 0 is the int default, so this catches an app id that was never parsed.
        if (mAppId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mAppId is null");
            return;
        }

        interstitialAd = new GNInterstitial(mContext, mAppId);
        interstitialAd.setLogPriority(Integer.MAX_VALUE);
        interstitialAd.setListener(new GNInterstitial.GNInterstitialListener() {
            @Override
            public void onReceiveSetting() {
                // The flag is set before the listener is told. This lets a listener that calls
                // show from onFullscreenAdLoadSuccess pass the availability check.
                isAdAvailable = true;
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
            }

            @Override
            public void onFailedToReceiveSetting() {
                isAdAvailable = false;
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }
        });
        interstitialAd.setDialoglistener(new GNInterstitial.GNInterstitialDialogListener() {
            @Override
            public void onButtonClick(int i) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
            }

            @Override
            public void onClose() {
            }
        });
        interstitialAd.load((Activity)mContext);
    }

    public boolean isFullscreenAdAvailable() {
        return isAdAvailable;
    }

    public void showFullscreenAd(boolean isForce) {
        if (!isAdAvailable) {
            return;
        }
        isAdAvailable = false;
        interstitialAd.show((Activity)mContext);
    }

    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
