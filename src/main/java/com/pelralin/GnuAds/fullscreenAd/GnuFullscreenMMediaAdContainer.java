package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by a Millennial Media interstitial. The JSON "ad_code" value is used
 * as the APID.
 */
public class GnuFullscreenMMediaAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "mmedia";
    String mPublisherId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;
    private MMInterstitial interstitialAd;

    public GnuFullscreenMMediaAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setJSONObject(JSONObject jsonObj) {
        try {
            // If "ad_code" is missing, the exception is printed and mPublisherId keeps its earlier
            // value; left null, load returns early.
            mPublisherId = jsonObj.getString("ad_code");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        if (mPublisherId == null) {
            GnuLogger.logd("Gnu", TAG + ":mPublisherId is null");
            return;
        }

        // A new interstitial is created on every load, so availability and display reflect only
        // the most recent fetch.
        interstitialAd = new MMInterstitial(mContext);
        MMSDK.setLogLevel(0);
        interstitialAd.setApid(mPublisherId);
        interstitialAd.setListener(new RequestListener() {

            // Overlay launch and close map to start and end. A single tap maps to click.
            @Override
            public void MMAdOverlayLaunched(MMAd ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
                GnuLogger.logd("Gnu", TAG + ":MMAdOverlayLaunched");
            }

            @Override
            public void MMAdOverlayClosed(MMAd ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
                GnuLogger.logd("Gnu", TAG + ":MMAdOverlayClosed");
            }

            @Override
            public void MMAdRequestIsCaching(MMAd ad) {
                GnuLogger.logd("Gnu", TAG + ":MMAdRequestIsCaching");
            }

            @Override
            public void requestCompleted(MMAd ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
                GnuLogger.logd("Gnu", TAG + ":requestCompleted");
            }

            @Override
            public void requestFailed(MMAd ad, MMException exception) {
                // The CACHE_NOT_EMPTY branch sits inside the null check, so with no listener
                // neither success nor failure is reported.
                if (mFullscreenAdListener != null) {
                    // CACHE_NOT_EMPTY (an ad is already fetched) is treated as a completed request
                    if (exception.getCode() == MMException.CACHE_NOT_EMPTY) {
                        // Reporting success this way also logs "requestCompleted" before
                        // "requestFailed".
                        requestCompleted(ad);
                    } else {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }
                GnuLogger.logd("Gnu", TAG + ":requestFailed");
            }

            @Override
            public void onSingleTap(MMAd ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
                GnuLogger.logd("Gnu", TAG + ":onSingleTap");
            }
        });

        interstitialAd.fetch();
    }

    public boolean isFullscreenAdAvailable() {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isAdAvailable();
    }

    /**
     * isForce is not used. Display happens only when the current interstitial reports an available
     * ad.
     */
    public void showFullscreenAd(boolean isForce) {
        if (interstitialAd == null || !interstitialAd.isAdAvailable()) {
            return;
        }
        interstitialAd.display();
    }

    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
