/*
 * Shows a 320x50 GNAdView banner with tap-and-flick touch handling, identified by the "app_id"
 * key, and starts the view's ad loop rather than making a single request. Receive and failure
 * events go to the GnuAdListener with null checks, while the browser events are only logged.
 * setJSONObject must come before loadAds, which logs and returns while appId is null.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;

import jp.co.geniee.gnadsdk.banner.GNAdEventListener;
import jp.co.geniee.gnadsdk.banner.GNAdSize;
import jp.co.geniee.gnadsdk.banner.GNAdView;
import jp.co.geniee.gnadsdk.banner.GNTouchType;

import org.json.JSONException;
import org.json.JSONObject;

//Medi8
public class GnuMedi8AdContainer extends GnuAdContainer {
    public static String TAG = "medi8";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    String appId;
    GNAdView mAdView;
    String mFakePackageName;
    GnuAdListener mGnuAdListener;

    public GnuMedi8AdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "app_id" is only printed, so appId keeps its earlier value and a fresh
            // container never loads.
            appId = adobject.getString("app_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setGnuAdListener(GnuAdListener GnuAdListener){
        this.mGnuAdListener = GnuAdListener;
    }

    @Override
    public void loadAds(){
        if(appId == null){
            GnuLogger.logd("Gnu",TAG + ":mPublisherId is null");
        }else{
            //Set Visible Size
            RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Size and touch type are fixed at construction, so changing either means building a
            // new GNAdView.
            mAdView = new GNAdView(mContext, GNAdSize.W320H50, GNTouchType.TAP_AND_FLICK);
            // The SDK's own log output is set to Log.INFO priority.
            mAdView.setLogPriority(Log.INFO);

            // add listener
            mAdView.setListener(adListenerInterface);

            // set app_id
            mAdView.setAppId(appId);

            // add view
            addView(mAdView, screenAdLayout);

            // start ad loop
            mAdView.startAdLoop();
        }
    }

    /**
     * The listener is created along with the container, so it already exists when loadAds attaches
     * it to the view.
     */
    GNAdEventListener adListenerInterface = new GNAdEventListener() {
        @Override
        public void onReceiveAd(GNAdView adView) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        // The method name must match the listener interface's spelling exactly for the override to
        // compile.
        @Override
        public void onFaildToReceiveAd(GNAdView adView) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }
        }

        @Override
        public void onStartExternalBrowser(GNAdView adView) {
            GnuLogger.logd("Gnu",TAG + ":GNAdEventListener onStartExternalBrowser" );
        }

        @Override
        public void onStartInternalBrowser(GNAdView adView) {
            GnuLogger.logd("Gnu",TAG + ":GNAdEventListener onStartInternalBrowser" );
        }

        @Override
        public void onTerminateInternalBrowser(GNAdView adView) {
            GnuLogger.logd("Gnu",TAG + ":GNAdEventListener onStartInternalBrowser" );
        }
    };
}
