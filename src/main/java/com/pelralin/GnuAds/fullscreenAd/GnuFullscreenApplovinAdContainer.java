/*
 * Shows AppLovin interstitials by adding an AppLovinAdView to the host activity's layout.
 * loadFullscreenAd builds the SDK instance and the view from the sdk key, wires the click, load
 * and display listeners to GnuFullscreenAdListener, and asks the view for the next ad. adReceived
 * then marks an ad as available. showFullscreenAd attaches the view to the first child of the
 * content root, and adHidden detaches it again. The context must be an Activity, both for the view
 * and for finding the content root.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenApplovinAdContainer extends GnuFullscreenAdContainer {
    GnuFullscreenAdListener mFullscreenAdListener;
    String mSdkKey;
    String mFakeAppName;
    String mFakePackageName;

    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    int mImpDelay = 20;
    int mImpChance = 50;

    boolean mAutofireEnabled;
    /**
     * Only adReceived sets this to true, and only a show that finds a root view clears it.
     */
    private boolean isAvailable = false;

    Context mContext;
    /**
     * A new view is built on every load, and the listeners below all refer to this field.
     */
    private AppLovinAdView mAdView;

    public static String TAG = "applovin";

    public GnuFullscreenApplovinAdContainer(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * A missing "sdk_key" prints the exception and leaves mSdkKey null, so loadFullscreenAd only
     * logs.
     */
    public void setJSONObject(JSONObject adobject) {
        try {
            mSdkKey = adobject.getString("sdk_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFullscreenAdListener(GnuFullscreenAdListener listener) {
        mFullscreenAdListener = listener;
    }

    public void loadFullscreenAd() {

        if (mSdkKey == null) {
            GnuLogger.logd("Gnu", TAG + ":mSdkKey is null");
        } else {

            // The SDK instance is looked up by the key, together with user settings read from the
            // same context.
            final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(mSdkKey, AppLovinSdkUtils.retrieveUserSettings(this.mContext), this.mContext);
            // The cast requires an Activity context, otherwise it throws ClassCastException.
            mAdView = new AppLovinAdView(appLovinSdk, AppLovinAdSize.INTERSTITIAL, (Activity) this.mContext);
            mAdView.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdClicked();
                    }
                }
            });

            mAdView.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    // Set on receipt and cleared when the ad is shown.
                    isAvailable = true;
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadSuccess();
                    }
                }

                // The error code is not passed on; every failure becomes onFullscreenAdLoadFailed.
                @Override
                public void failedToReceiveAd(int i) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdLoadFailed();
                    }
                }
            });

            mAdView.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdStart();
                    }
                }

                // Removing the view through its current parent assumes showFullscreenAd attached
                // it; the end callback is sent after removal.
                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    // The hidden ad's view leaves the layout it was added to.
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                    if (mFullscreenAdListener != null) {
                        mFullscreenAdListener.onFullscreenAdEnd();
                    }
                }
            });

            // The result comes back through adReceived or failedToReceiveAd.
            mAdView.loadNextAd();
        }
    }

    /**
     * True from adReceived until a show finds a root view to attach to.
     */
    public boolean isFullscreenAdAvailable() {

        return isAvailable;
    }

    /**
     * showCloseButton is not used; nothing happens until an ad has been received. A shown ad is
     * used up; the next show needs a new load.
     */
    public void showFullscreenAd(boolean showCloseButton) {

        if (isAvailable) {
            final Activity act = (Activity) mContext;
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Attach the ad view over the activity's content root
            ViewGroup rootView = (ViewGroup) ((ViewGroup) act.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content)).getChildAt(0);

            // When the content root has no child, the flag stays set, so a later call can try
            // again.
            if (rootView != null) {
                isAvailable = false;
                // MATCH_PARENT in both directions makes the ad view cover the content it is added
                // to.
                rootView.addView(mAdView, layoutParams);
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
