/*
 * Wraps a Millennial Media MMAdView banner. loadAds sets the ad id from "ad_code", adds the view
 * at full width, attaches mmediaRequestListener and requests an ad with getAd. The listener
 * forwards completed requests, failed requests and single taps to the GnuAdListener, checking for
 * null each time, and ignores overlay and caching events. setJSONObject must run first, or loadAds
 * only logs.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuMMediaAdContainer extends GnuAdContainer {
    public static String TAG = "mmedia";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    String mPublisherId;
    MMAdView adView;
    GnuAdListener mGnuAdListener;

    public GnuMMediaAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "ad_code" is only printed, so mPublisherId keeps its earlier value and a
            // fresh container never loads.
            mPublisherId = adobject.getString("ad_code");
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
        if(mPublisherId == null){
            GnuLogger.logd("Gnu",TAG + ":mPublisherId is null");
        } else {
            MMSDK.setLogLevel(3);
            // Creating a new Ad Instance.
            adView = new MMAdView(mContext);
            // Sets the ad id.
            adView.setApid(mPublisherId);
            // The view's id is taken from the SDK's default ad id rather than generated here.
            adView.setId(MMSDK.getDefaultAdId());

            //Set Visible Size
            RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Adding the ad to the current view hierarchy.
            addView( adView, screenAdLayout );
            // Sets the ad's listener.
            adView.setListener(mmediaRequestListener);
            // Requests a new ad for the current MMAdView instance
            adView.getAd();
        }
    }

    // Event Callbacks From SDK.
    RequestListener mmediaRequestListener = new RequestListener() {
        // A completed request counts as a received ad.
        @Override
        public void requestCompleted(MMAd mmAd) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        @Override
        public void requestFailed(MMAd mmAd, MMException error) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }
        }

        @Override
        public void MMAdOverlayLaunched(MMAd mmAd) {

        }

        @Override
        public void MMAdOverlayClosed(MMAd mmAd) {

        }

        // A single tap on the banner is reported as a click.
        @Override
        public void onSingleTap(MMAd mmAd) {
            if ( mGnuAdListener != null ) {
                mGnuAdListener.onClickAd();
            }
        }

        @Override
        public void MMAdRequestIsCaching(MMAd mmAd) {

        }


    };
}
