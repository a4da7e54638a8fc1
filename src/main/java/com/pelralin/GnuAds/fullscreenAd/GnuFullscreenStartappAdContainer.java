package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.pelralin.GnuUtil.GnuLogger;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container backed by a StartAppAd, configured with the JSON "app_id"; readiness is
 * asked of the SDK through isReady().
 */
public class GnuFullscreenStartappAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "startapp";
    String mAppId;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    /**
     * null until the first load with an app id. Each later load replaces it.
     */
    private StartAppAd startAppAd;

    public GnuFullscreenStartappAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setJSONObject(JSONObject jsonObj) {
        try {
            // If "app_id" is missing, the exception is printed and mAppId keeps its earlier value;
            // left null, load returns early.
            mAppId = jsonObj.getString("app_id");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {
        // This returns before the SDK init and before startAppAd is replaced, so an earlier ad
        // stays.
        if (mAppId == null) {
            GnuLogger.logd("Gnu", TAG + ":mAppId is null");
            return;
        }

        // The SDK keeps the app id statically. This cast requires mContext to be an Activity.
        StartAppSDK.init((Activity)mContext, mAppId, false);

        // Each load replaces the previous ad.
        startAppAd = new StartAppAd(mContext);
        // Load results go to this listener. Display events come through the one given to showAd.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadSuccess();
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }
        });
    }

    public boolean isFullscreenAdAvailable() {
        if (startAppAd == null) {
            return false;
        }
        // Readiness comes from the SDK each time, and no flag is kept here.
        return startAppAd.isReady();
    }

    /**
     * isForce is not used. Nothing is shown unless the current ad exists and is ready.
     */
    public void showFullscreenAd(boolean isForce) {
        if (startAppAd == null || !startAppAd.isReady()) {
            return;
        }
        // A new display listener is given for each show. Start, click and end reach whatever
        // mFullscreenAdListener is set at that moment.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
            }

            @Override
            public void adDisplayed(Ad ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
            }

            @Override
            public void adClicked(Ad ad) {
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
            }

            // A failed display is only logged. No start or end callback follows it.
            @Override
            public void adNotDisplayed(Ad ad) {
                GnuLogger.logd("Gnu", TAG + ":adNotDisplayed");
            }
        });
    }

    /**
     * Pause and resume do nothing for this network.
     */
    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
