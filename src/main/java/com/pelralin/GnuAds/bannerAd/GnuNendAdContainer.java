package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner container backed by a NendAdView. It needs "api_key" and a nonzero "spot_id" from
 * setJSONObject.
 */
public class GnuNendAdContainer extends GnuAdContainer {
    public static String TAG = "nend";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    String mApiKey;
    int mSpotId;
    NendAdView mNendAdView;
    GnuAdListener mGnuAdListener;

    /**
     * The context is kept for creating the NendAdView in loadAds.
     */
    public GnuNendAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "api_key" also skips "spot_id", which then stays 0.
            mApiKey = adobject.getString("api_key");
            // If spot_id is missing or not numeric, mSpotId keeps its earlier value, which is 0 on
            // a first call.
            mSpotId = adobject.getInt("spot_id");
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
        // Both checks end loadAds with no view added and no listener callback.
        if (mApiKey == null){
            GnuLogger.logd("Gnu",TAG + ":mApiKey is null");
            return;
        }
        // 0 is the field's default, so it stands for no spot id read.
        if (mSpotId == 0){
            GnuLogger.logd("Gnu",TAG + ":mSpotId is 0");
            return;
        }

        // Each call creates and adds another NendAdView, and earlier ones stay in this layout.
        mNendAdView = new NendAdView(mContext, mSpotId, mApiKey);
        mNendAdView.setListener(nendAdListener);

        //Set Visible Size
        RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner takes the full width, and its height wraps its content.
        addView(mNendAdView, screenAdLayout);

        // The listener is set first, so this request's result reaches it.
        mNendAdView.loadAd();
    }

    // Event Callbacks From SDK.
    NendAdListener nendAdListener = new NendAdListener() {
        // The listener may be set late or never. Callbacks that arrive without one are dropped.
        @Override
        public void onReceiveAd(NendAdView nendAdView) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        @Override
        public void onFailedToReceiveAd(NendAdView nendAdView) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }
        }

        @Override
        public void onClick(NendAdView nendAdView) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onClickAd();
            }
        }

        // Dismissal is not forwarded to GnuAdListener.
        @Override
        public void onDismissScreen(NendAdView nendAdView) {

        }
    };
}
