/*
 * Wraps an Amazon AdLayout banner in this container and reports its results to a GnuAdListener.
 * setJSONObject must run before loadAds, because loadAds only logs while mAppKey is null.
 * setGnuAdListener may be called at any time, since every callback checks for a null listener.
 * loadAds registers the key, builds an auto-sized layout, attaches adRequestListener, adds the
 * layout at full width and starts the load; the SDK then drives the listener's callbacks.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.DefaultAdListener;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuAmazonAdContainer extends GnuAdContainer {
    public static String TAG = "amazon";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    GnuAdListener mGnuAdListener;
    String mAppKey;
    AdLayout adView;

    public GnuAmazonAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "app_key" throws JSONException, which is only printed, so mAppKey keeps
            // its earlier value (null on a fresh container) and loadAds later logs instead of
            // loading.
            mAppKey = adobject.getString("app_key");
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
        if (mAppKey == null){
            GnuLogger.logd("Gnu",TAG + ":mAppKey is null");
        }else{
            AdRegistration.enableLogging(false);

            adView = new AdLayout(mContext, AdSize.SIZE_AUTO);

            //setup key, an invalid key fails the request
            try {
                // A rejected key ends the attempt here: the listener is told of a failure, and
                // adView, though created, is never attached or loaded.
                AdRegistration.setAppKey( mAppKey );
            }
            catch ( IllegalArgumentException e ) {
                if ( mGnuAdListener != null ) {
                    mGnuAdListener.onReceiveAdFailed();
                }

                return;
            }

            // The listener is attached before loadAd so that it is in place for the load's result.
            adView.setListener( adRequestListener );

            RelativeLayout.LayoutParams adviewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            addView(adView, adviewLayout );

            // With auto-show enabled the SDK displays the ad once it loads, so nothing here shows
            // it explicitly.
            adView.enableAutoShow();
            adView.loadAd();
        }
    }

    // Event Callbacks From SDK.
    DefaultAdListener adRequestListener = new DefaultAdListener() {
        @Override
        public void onAdLoaded( final Ad ad, final AdProperties adProperties ) {
            GnuLogger.logd("Gnu",TAG+":onAdLoaded");
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        @Override
        public void onAdFailedToLoad( final Ad ad, final AdError error ) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }

            GnuLogger.logd("Gnu", TAG + ":onAdFailedToLoad "+ error.getMessage());
        }

        // An expanded ad is reported as a click; it is the only click signal this container
        // forwards.
        @Override
        public void onAdExpanded( final Ad ad ) {
            if ( mGnuAdListener != null ) {
                mGnuAdListener.onClickAd();
            }
        }

        @Override
        public void onAdCollapsed( final Ad ad ) {
        }
    };
}
