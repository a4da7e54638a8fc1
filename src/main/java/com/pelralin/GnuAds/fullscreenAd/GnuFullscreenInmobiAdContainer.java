package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by an InMobi interstitial. It is configured from JSON with
 * "account_id" and "placement_id", and reports events through GnuFullscreenAdListener.
 */
public class GnuFullscreenInmobiAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "inmobi";
    String mAccountId;
    long mPlacementId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    InMobiInterstitial interstitialAd;

    public GnuFullscreenInmobiAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The keys are read in order. If "placement_id" is missing, the exception is printed,
     * mAccountId is already set, and mPlacementId keeps its earlier value (0 at first).
     */
    public void setJSONObject(JSONObject jsonObj) {
        try {
            mAccountId = jsonObj.getString("account_id");
            mPlacementId = jsonObj.getLong("placement_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        if (mAccountId == null) {
            GnuLogger.logd("Gnu", TAG + ":mAccountId is null");
            return;
        }
        // 0 is the field default, so this catches a placement id that was never parsed.
        if (mPlacementId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mPlacementId is 0");
            return;
        }
        // SDK initialisation runs on every load call, before the interstitial is created.
        InMobiSdk.init(mContext, mAccountId);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);

        // Each load replaces the previous interstitial. Readiness and show always refer to the
        // latest one.
        interstitialAd = new InMobiInterstitial(mContext, mPlacementId, new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
            }

            // Leaving the application is reported to the listener as a click.
            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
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
