package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;

import net.nend.android.NendAdInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by the static NendAdInterstitial. It is configured from JSON with
 * "api_key" and "spot_id"; availability is kept in a flag set when the load completes.
 */
public class GnuFullscreenNendAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "nend";
    String mApiKey;
    int mSpotId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;
    /**
     * Starts false. A successful load sets it true, and a successful show sets it false again.
     */
    boolean isAdAvailable = false;

    /**
     * The context is kept for loading, and showFullscreenAd casts it to Activity.
     */
    public GnuFullscreenNendAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setJSONObject(JSONObject jsonObj) {
        try {
            // A missing "api_key" also skips "spot_id", which then keeps its earlier value (0 at
            // first).
            mApiKey = jsonObj.getString("api_key");
            // If spot_id is missing or not numeric, mSpotId keeps its earlier value, which is 0 on
            // a first call.
            mSpotId = jsonObj.getInt("spot_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        if (mApiKey == null) {
            GnuLogger.logd("Gnu", TAG + ":mApiKey is null");
            return;
        }
        // 0 is the field default, so this catches a spot id that was never parsed.
        if (mSpotId == 0) {
            GnuLogger.logd("Gnu", TAG + ":mSpotId is 0");
            return;
        }

        // The listener is static in the SDK; it is set before the load so this load's result
        // reaches it.
        NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener() {
            @Override
            public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode status) {
                if (status == NendAdInterstitial.NendAdInterstitialStatusCode.SUCCESS) {
                    // Set before the listener is told, so a show from onFullscreenAdLoadSuccess
                    // passes the availability check.
                    isAdAvailable = true;
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadSuccess();
                    }
                } else {
                    // A failed load leaves isAdAvailable as it was, so an ad loaded earlier stays
                    // showable.
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }
            }
        });
        // The SDK listener is static, so a later load from another instance installs its own
        // listener and results then go there.
        NendAdInterstitial.loadAd(mContext, mApiKey, mSpotId);
    }

    public boolean isFullscreenAdAvailable() {
        return isAdAvailable;
    }

    /**
     * isForce is not used. The show result stands for the shown callback; the close and download
     * taps come through the click listener. Requires an Activity context.
     */
    public void showFullscreenAd(boolean isForce) {
        // Without a completed successful load, nothing is shown and no callback fires.
        if (!isAdAvailable) {
            return;
        }
        NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd((Activity)mContext, new NendAdInterstitial.OnClickListener() {
            @Override
            public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType) {
                // Only CLOSE and DOWNLOAD are forwarded. Other click types are ignored.
                if (clickType == NendAdInterstitial.NendAdInterstitialClickType.CLOSE) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdEnd();
                    }
                } else if (clickType == NendAdInterstitial.NendAdInterstitialClickType.DOWNLOAD) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdClicked();
                    }
                }
            }
        });
        // Any other show result keeps the ad available and sends no start callback.
        if (result == NendAdInterstitial.NendAdInterstitialShowResult.AD_SHOW_SUCCESS) {
            // A shown ad is used up; the next show needs a new load.
            isAdAvailable = false;
            if (mFullscreenAdListener != null) {
                mFullscreenAdListener.onFullscreenAdStart();
            }
        }
    }

    /**
     * Pause and resume do nothing for this network.
     */
    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
