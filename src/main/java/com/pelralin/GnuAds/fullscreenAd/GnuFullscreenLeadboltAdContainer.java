package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fullscreen container over the static AppTracker API. Session, cache and listener are
 * process-wide, and every call uses the single LOCATION_CODE placement.
 */
public class GnuFullscreenLeadboltAdContainer extends GnuFullscreenAdContainer {

    public static String TAG = "leadbolt";
    static final String LOCATION_CODE = "inapp";
    String mApiKey;
    GnuFullscreenAdListener mFullscreenAdListener;
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    public GnuFullscreenLeadboltAdContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only "api_key" is read. If it fails, the exception is printed and mApiKey keeps its earlier
     * value, so a first-time failure leaves it null and load returns early.
     */
    public void setJSONObject(JSONObject jsonObj) {
        try {
            GnuLogger.logd("Gnu", TAG + ":setJSONObject");
            mApiKey = jsonObj.getString("api_key");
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
            GnuLogger.logd("Gnu", TAG + ":mPublisherId is null");
            return;
        }

        // The module listener is replaced on every load. It is installed before the session starts
        // so that the cache callbacks reach it.
        AppTracker.setModuleListener(new AppModuleListener() {
            @Override
            public void onModuleLoaded(String placement) {
                // A loaded module is the ad being displayed, so it maps to start. Load success is
                // reported from onModuleCached instead.
                GnuLogger.logd("Gnu", TAG + ":onModuleLoaded ");
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdStart();
                }
            }

            @Override
            public void onModuleFailed(String placement, String error, boolean isCache) {
                GnuLogger.logd("Gnu", TAG + ":onModuleFailed ");
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdLoadFailed();
                }
            }

            @Override
            public void onModuleClosed(String placement) {
                GnuLogger.logd("Gnu", TAG + ":onModuleClosed ");
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdEnd();
                }
            }

            @Override
            public void onMediaFinished(boolean viewCompleted) {
                GnuLogger.logd("Gnu", TAG + ":onMediaFinished ");
            }

            @Override
            public void onModuleClicked(String placement) {
                GnuLogger.logd("Gnu", TAG + ":onModuleClicked ");
                if (mFullscreenAdListener != null) {
                    mFullscreenAdListener.onFullscreenAdClicked();
                }
            }

            @Override
            public void onModuleCached(String placement) {
                GnuLogger.logd("Gnu", TAG + ":onModuleCached ");
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFullscreenAdListener != null) {
                            mFullscreenAdListener.onFullscreenAdLoadSuccess();
                        }
                    }
                });
            }
        });

        // Automatic caching is disabled, so an ad is cached only by the explicit call on the next
        // line.
        AppTracker.startSession(mContext.getApplicationContext(), mApiKey, AppTracker.DISABLE_AUTO_CACHE);
        AppTracker.loadModuleToCache(mContext.getApplicationContext() , LOCATION_CODE);
    }

    public boolean isFullscreenAdAvailable() {
        return AppTracker.isAdReady(LOCATION_CODE);
    }

    /**
     * isForce is not used. loadModule displays the cached ad, and only when one is ready for
     * LOCATION_CODE.
     */
    public void showFullscreenAd(boolean isForce) {
        if (AppTracker.isAdReady(LOCATION_CODE)) {
            AppTracker.loadModule(mContext.getApplicationContext() , LOCATION_CODE);
        }
    }

    public void pauseFullscreenAd() {

    }

    public void resumeFullscreenAd() {

    }

}
