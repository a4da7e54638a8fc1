/*
 * Wraps the Main/AdConfig interstitial SDK behind the GnuFullscreenAdContainer calls.
 * setJSONObject must run before loadFullscreenAd. loadFullscreenAd sets AdConfig's settings and
 * registers an AdListener that turns SDK callbacks into GnuFullscreenAdListener calls. It then
 * starts caching an interstitial through a new Main. showFullscreenAd plays that cached ad only
 * after a callback has set isAvailable. The context must be an Activity, because loading casts it.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.nmwbjo.sygszp115181.AdConfig;
import com.nmwbjo.sygszp115181.AdListener;
import com.nmwbjo.sygszp115181.Main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen adapter over the Main/AdConfig SDK. Availability is the isAvailable flag, which
 * onAdCached sets and showing the ad clears.
 */
public class GnuFullscreenAirpushAdContainer extends GnuFullscreenAdContainer {
    /**
     * Replaced on each load that gets past both checks, and used by showFullscreenAd to play the
     * cached interstitial.
     */
    private Main main;
    GnuFullscreenAdListener mFullscreenAdListener;
    String mPublisherId;

    /**
     * 0 means no app id has been read, and loadFullscreenAd refuses to configure the SDK while it
     * is 0.
     */
    int mAppId = 0;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    boolean mAutofireEnabled;
    boolean isAvailable = false;
    boolean isFullscreenAdAvailable = false;

    Context mContext;
    public static String TAG = "airpush";

    public GnuFullscreenAirpushAdContainer(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Reads "ad_code" first, then "app_id". If a key is missing or has the wrong type, the
     * JSONException is printed and any field already read keeps its new value. A JSON object with
     * "ad_code" but no "app_id" therefore leaves mAppId at 0, and loading stops at that check.
     */
    public void setJSONObject(JSONObject adobject) {
        try {
            GnuLogger.logd("Gnu", TAG + ":setJSONObject" + adobject.toString());
            mPublisherId = adobject.getString("ad_code");
            mAppId = adobject.getInt("app_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    /**
     * When the publisher id or app id is missing, this only logs and returns, so the listener gets
     * neither a success nor a failure callback. The null check comes first, so with both missing
     * only the publisher id message is logged.
     */
    public void loadFullscreenAd() {

        if (mPublisherId == null) {
            GnuLogger.logd("Gnu", TAG + ":mPublisherId is null");
        } else if (mAppId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mAppId is 0");
        } else {
            // These are static AdConfig calls, so they set SDK-wide values before the listener and
            // Main are created. Caching is enabled so that showFullscreenAd can later play the ad
            // with showCachedAd.
            AdConfig.setApiKey(mPublisherId);
            AdConfig.setAppId(mAppId);
            AdConfig.setCachingEnabled(true);
            AdConfig.setPlacementId(0);
            AdConfig.setTestMode(false);

            // Each load registers a new listener through AdConfig, not on the Main instance.
            AdConfig.setAdListener(new AdListener() {
                // adType is never read, which lets onAdError call this method with null.
                @Override
                public void onAdCached(AdConfig.AdType adType) {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdCached");
                    isAvailable = true;
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadSuccess();
                    }

                }

                @Override
                public void onIntegrationError(String error) {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onIntegrationError");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }

                @Override
                public void onAdError(String s) {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdError s=" + s);
                    // An already cached interstitial is reported as an error; treat it as loaded
                    if (s != null) {
                        // Only this exact message, ignoring case, counts as loaded; any other
                        // error is a failed load.
                        if (s.compareToIgnoreCase("Interstitial ad available in cache, request ignored.") == 0) {
                            // Reuses the cached path, so isAvailable is set and
                            // onFullscreenAdLoadSuccess is sent as for a normal cache.
                            this.onAdCached(null);
                            return;
                        }
                    }
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }

                @Override
                public void noAdListener() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.noAdListener");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }

                @Override
                public void onAdShowing() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdShowing");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdStart();
                    }
                }

                @Override
                public void onAdClosed() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdClosed");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdEnd();
                    }
                }

                // The loading, loaded, close and expanded callbacks below only log; load success
                // comes from onAdCached and the end of an ad from onAdClosed.
                @Override
                public void onAdLoadingListener() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdLoadingListener");
                }

                @Override
                public void onAdLoadedListener() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdLoadedListener");
                }

                @Override
                public void onCloseListener() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onCloseListener");
                }

                @Override
                public void onAdExpandedListner() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdExpandedListner");
                }

                @Override
                public void onAdClickedListener() {
                    GnuLogger.logd("Gnu", TAG + ":mFullscreenAdListener.onAdClickedListener");
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdClicked();
                    }
                }
            });

            // The cast throws ClassCastException if the container was built with a non-Activity
            // context.
            main = new Main((Activity) mContext);
            // Only starts caching; the result arrives later through the listener registered above.
            main.startInterstitialAd(AdConfig.AdType.interstitial);
        }
    }


    /**
     * True from onAdCached until the cached ad is shown.
     */
    public boolean isFullscreenAdAvailable() {

        return isAvailable;
    }

    /**
     * showCloseButton is not used. When no ad is cached, nothing happens and no listener callback
     * is made.
     */
    public void showFullscreenAd(boolean showCloseButton) {

        if (isAvailable) {

            try {
                // A shown ad is used up; the next show needs a new load.
                isAvailable = false;
                // The flag is cleared before the call, so if showCachedAd throws, the exception is
                // printed and swallowed and the ad still counts as used.
                main.showCachedAd(AdConfig.AdType.interstitial);
            } catch (Exception e) {
                e.printStackTrace();
            }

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
