/*
 * Adapts the Amazon InterstitialAd to the GnuFullscreenAdContainer calls. setJSONObject supplies
 * the app key. loadFullscreenAd creates a new InterstitialAd and registers the key with
 * AdRegistration. It then attaches a listener that forwards load, failure, expand and dismiss
 * events, and starts the load. Availability is read from the SDK's isReady and not from a local
 * flag, so nothing needs resetting after a show.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenAmazonAdContainer extends GnuFullscreenAdContainer {
    GnuFullscreenAdListener mFullscreenAdListener;
    String mAppKey;

    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    boolean mAutofireEnabled;
    Context mContext;
    /**
     * Null until the first load with a key, then replaced by each load.
     */
    private InterstitialAd interstitialAd;

    public static String TAG = "amazon";

    public GnuFullscreenAmazonAdContainer(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * A missing "app_key" prints the exception and leaves mAppKey unchanged, which is null on a
     * fresh container, so loading stops at the null check.
     */
    public void setJSONObject(JSONObject adobject) {
        try {

            mAppKey = adobject.getString("app_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {

        if (mAppKey == null) {
            GnuLogger.logd("Gnu", TAG + ":mAppKey is null");
        } else {
            AdRegistration.enableLogging(false);
            // This is created before the key is registered, so when setAppKey throws, the field
            // already holds this new, unloaded ad.
            interstitialAd = new InterstitialAd(mContext);
            try {
                AdRegistration.setAppKey(mAppKey);
            } catch (IllegalArgumentException e) {
                // A key that AdRegistration rejects is reported as a load failure, and loadAd is
                // never called.
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
                return;
            }

            // Only these four events are overridden, so clicks and any other DefaultAdListener
            // events are not forwarded to mFullscreenAdListener.
            interstitialAd.setListener(new DefaultAdListener() {
                                           @Override
                                           public void onAdLoaded(Ad ad, AdProperties adProperties) {

                                               if (mFullscreenAdListener != null) {
                                                   mFullscreenAdListener.onFullscreenAdLoadSuccess();
                                               }
                                           }

                                           @Override
                                           public void onAdFailedToLoad(Ad ad, AdError error) {
                                               if (mFullscreenAdListener != null) {
                                                   mFullscreenAdListener.onFullscreenAdLoadFailed();
                                               }
                                           }


                                           // Expanding and dismissing are reported as the start
                                           // and end of the fullscreen ad.
                                           @Override
                                           public void onAdExpanded(Ad ad) {
                                               if (mFullscreenAdListener != null) {
                                                   mFullscreenAdListener.onFullscreenAdStart();
                                               }
                                           }

                                           @Override
                                           public void onAdDismissed(Ad ad) {
                                               if (mFullscreenAdListener != null) {
                                                   mFullscreenAdListener.onFullscreenAdEnd();
                                               }
                                           }
                                       }
            );

            // The outcome arrives through onAdLoaded or onAdFailedToLoad above.
            interstitialAd.loadAd();
        }
    }

    /**
     * Returns false before any load with a key.
     */
    public boolean isFullscreenAdAvailable() {

        return interstitialAd == null ? false : interstitialAd.isReady();
    }

    /**
     * showCloseButton is not used; when the ad is not ready this does nothing and makes no
     * callback.
     */
    public void showFullscreenAd(boolean showCloseButton) {

        if (interstitialAd != null && interstitialAd.isReady()) {


            interstitialAd.showAd();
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
