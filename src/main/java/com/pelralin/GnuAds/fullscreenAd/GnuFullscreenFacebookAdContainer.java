/*
 * Adapts the Facebook ads SDK InterstitialAd to GnuFullscreenAdContainer. setJSONObject stores the
 * placement id and a package name. loadFullscreenAd builds and loads an interstitial with a
 * listener that forwards display, dismiss, error, load and click events. showFullscreenAd shows
 * the ad once the SDK reports it loaded. Availability comes from isAdLoaded, so no local flag is
 * kept.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenFacebookAdContainer extends GnuFullscreenAdContainer {
    GnuFullscreenAdListener mFullscreenAdListener;
    String mPlacementId;
    String mFakePackageName;

    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    boolean mAutofireEnabled;
    Context mContext;
    private InterstitialAd interstitialAd;

    public static String TAG = "facebook";

    public GnuFullscreenFacebookAdContainer(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * The keys are read in order. If "placement_id" is missing, "package_name" is not read either.
     * If only "package_name" is missing, the placement id is already set and loading can proceed.
     */
    public void setJSONObject(JSONObject adobject) {
        try {
            mPlacementId = adobject.getString("placement_id");
            mFakePackageName = adobject.getString("package_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {

        if (mPlacementId == null) {
            GnuLogger.logd("Gnu", TAG + ":mPlacementId is null");
        } else {
            // Each load builds a new InterstitialAd, replacing the one held before, which is
            // destroyed.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(mContext, mPlacementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdStart();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdEnd();
                    }
                }

                // The AdError is not inspected; every error the SDK reports here is forwarded as a
                // load failure.
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadSuccess();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdClicked();
                    }
                }
            });

            interstitialAd.loadAd();
        }
    }

    /**
     * Returns false before the first load that has a placement id.
     */
    public boolean isFullscreenAdAvailable() {

        return interstitialAd == null ? false : interstitialAd.isAdLoaded();
    }

    /**
     * showCloseButton is not used; when no ad is loaded this does nothing and makes no callback.
     */
    public void showFullscreenAd(boolean showCloseButton) {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Pause and resume do nothing for this SDK.
     */
    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }
}
