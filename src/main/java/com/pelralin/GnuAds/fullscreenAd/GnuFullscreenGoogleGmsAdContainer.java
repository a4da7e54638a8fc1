/*
 * Adapts the Google Mobile Ads InterstitialAd to GnuFullscreenAdContainer. setJSONObject reads the
 * ad unit id. loadFullscreenAd builds an interstitial for the activity, sends a request built with
 * no extra options, and attaches a listener that forwards open, close, failure, load and
 * leave-application events. showFullscreenAd shows the ad once isLoaded is true.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenGoogleGmsAdContainer extends GnuFullscreenAdContainer {
    GnuFullscreenAdListener mFullscreenAdListener;
    boolean isFullscreenAdAvailable = false;
    Context mContext;
    private InterstitialAd interstitialAd;
    public static String TAG = "googlegms";

    /**
     * Holds the ad unit id read from the "ad_code" key, and stays null if that key is missing.
     */
    String mPublisherId;

    public GnuFullscreenGoogleGmsAdContainer(Context context) {
        super(context);
        mContext = context;
    }


    public void setJSONObject(JSONObject adobject) {
        try {
            mPublisherId = adobject.getString("ad_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {

        if (mPublisherId == null) {
            GnuLogger.logd("Gnu", TAG + ":mPublisherId is null");
        } else {

            // Each load builds a new interstitial and replaces the field. The cast requires an
            // Activity context.
            interstitialAd = new InterstitialAd((Activity) mContext);
            // Set the ad unit ID for the interstitial ad
            interstitialAd.setAdUnitId(mPublisherId);

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdClosed");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdEnd();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdFailedToLoad");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }

                // Leaving the application is the only event forwarded as a click.
                @Override
                public void onAdLeftApplication() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdLeftApplication");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdLoaded");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadSuccess();
                    }
                }

                @Override
                public void onAdOpened() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdOpened");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdStart();
                    }
                }
            });

        }
    }

    /**
     * Returns false before the first load that has an ad unit id.
     */
    public boolean isFullscreenAdAvailable() {

        return interstitialAd == null ? false : interstitialAd.isLoaded();
    }

    /**
     * showCloseButton is not used; when nothing is loaded this does nothing and makes no callback.
     */
    public void showFullscreenAd(boolean showCloseButton) {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void pauseFullscreenAd() {
    }

    public void resumeFullscreenAd() {
    }
}
