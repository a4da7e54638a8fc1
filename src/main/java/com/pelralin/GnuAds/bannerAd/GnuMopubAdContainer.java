/*
 * Shows a MoPub banner. setJSONObject stores the ad unit id, and loadAds builds a MoPubView,
 * attaches the bannerAdListener field and adds the view at full width before requesting an ad. The
 * SDK's load, failure and click events are passed on to the GnuAdListener, while expand and
 * collapse are ignored.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner container backed by a MoPubView, configured with the JSON "unit_id".
 */
public class GnuMopubAdContainer extends GnuAdContainer {
    public static String TAG = "mopub";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    String mAdUnitId;
    MoPubView mMoPubView;
    GnuAdListener mGnuAdListener;

    public GnuMopubAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "unit_id" leaves mAdUnitId null, and loadAds then only logs.
            mAdUnitId = adobject.getString("unit_id");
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
        if (mAdUnitId == null){
            GnuLogger.logd("Gnu",TAG + ":mAdUnitId is null");
            return;
        }

        // Each call builds a new MoPubView and adds it to the layout beside any earlier one;
        // mMoPubView then refers only to the latest.
        mMoPubView = new MoPubView(mContext);
        mMoPubView.setAdUnitId(mAdUnitId);
        // bannerAdListener is a field initialized with the object, so it is already set when
        // loadAds runs.
        mMoPubView.setBannerAdListener(bannerAdListener);

        //Set Visible Size
        RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(mMoPubView, screenAdLayout);

        // The request goes out only after the listener and layout are in place, so its result and
        // the view's display follow this setup.
        mMoPubView.loadAd();
    }

    // Event Callbacks From SDK.
    MoPubView.BannerAdListener bannerAdListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerLoaded(MoPubView banner) {
            // The listener may be null, for example when setGnuAdListener was never called; the
            // event is then dropped.
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onClickAd();
            }
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {

        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {

        }
    };
}
