package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by a Smaato Interstitial. It is configured from JSON with
 * "publisher_id" and "adspace_id"; readiness is asked of the SDK through isInterstitialReady().
 */
public class GnuFullscreenSmaatoAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "smaato";
    long mPublisherId;
    long mAdspaceId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    /**
     * null until the first load that passes the id checks. Each later such load replaces it.
     */
    private Interstitial interstitialAd;

    public GnuFullscreenSmaatoAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The keys are read in order. If one is missing, the exception is printed and the ids not yet
     * read keep their earlier values (0 at first).
     */
    public void setJSONObject(JSONObject jsonObj) {
        try {
            mPublisherId = jsonObj.getLong("publisher_id");
            mAdspaceId = jsonObj.getLong("adspace_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        // 0 is the field default, so this catches an id that was never parsed.
        if (mPublisherId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mPublisherId is 0");
            return;
        }
        // If either id is 0, the method returns before a new interstitial is made, so an earlier
        // one stays in place.
        if (mAdspaceId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mAdspaceId is 0");
            return;
        }

        // This cast requires mContext to be an Activity. Each load replaces the previous
        // interstitial.
        interstitialAd = new Interstitial((Activity)mContext);
        interstitialAd.getAdSettings().setPublisherId(mPublisherId);
        interstitialAd.getAdSettings().setAdspaceId(mAdspaceId);
        // Set on the new interstitial before its load starts, so every callback of this load is
        // forwarded.
        interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
            // Readiness is reported as load success. isFullscreenAdAvailable asks the same
            // interstitial.
            @Override
            public void onReadyToShow() {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
            }

            @Override
            public void onWillShow() {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
            }

            // Opening the landing page is reported as a click.
            @Override
            public void onWillOpenLandingPage() {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
            }

            // Closing is reported as the end of the ad.
            @Override
            public void onWillClose() {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
            }

            @Override
            public void onFailedToLoadAd() {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }
        });
        // Started only after the ids and the listener are set on this interstitial.
        interstitialAd.asyncLoadNewBanner();
    }

    public boolean isFullscreenAdAvailable() {
        // Before any load has passed the id checks there is nothing to ask, so no ad is available.
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isInterstitialReady();
    }

    /**
     * isForce is not used. Nothing is shown unless the current interstitial exists and is ready.
     */
    public void showFullscreenAd(boolean isForce) {
        if (interstitialAd == null || !interstitialAd.isInterstitialReady()) {
            return;
        }
        // Start, click and end then come through the listener set in loadFullscreenAd.
        interstitialAd.show();
    }

    /**
     * Pause and resume do nothing for this network.
     */
    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
