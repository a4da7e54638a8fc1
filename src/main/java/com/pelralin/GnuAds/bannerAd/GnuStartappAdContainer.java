package com.pelralin.GnuAds.bannerAd;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner container backed by a StartApp Banner. "app_id" from setJSONObject is given to
 * StartAppSDK.init before the banner is created.
 */
public class GnuStartappAdContainer extends GnuAdContainer {
    public static String TAG = "startapp";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    String mAppId;
    Banner mBanner;
    GnuAdListener mGnuAdListener;

    /**
     * The context is kept for loadAds, which casts it to Activity.
     */
    public GnuStartappAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "app_id" leaves mAppId null, and loadAds then only logs.
            mAppId = adobject.getString("app_id");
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
        // This returns before the SDK init, so a missing app id makes no SDK call here.
        if (mAppId == null){
            GnuLogger.logd("Gnu",TAG + ":mAppId is null");
            return;
        }

        // The SDK keeps the app id statically, and the banner requests its ad with it. Both calls
        // need an Activity context; any other context makes the cast throw.
        StartAppSDK.init((Activity) mContext, mAppId, false);

        // No load call follows, so results arrive only through bannerListener. That field is set
        // at construction, so it is non-null here.
        mBanner = new Banner((Activity) mContext, bannerListener);

        //Set Visible Size
        RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each call adds another Banner, and earlier ones stay in this layout.
        addView(mBanner, screenAdLayout);
    }

    // Event Callbacks From SDK.
    BannerListener bannerListener = new BannerListener() {
        // The listener may be set late or never. Callbacks that arrive without one are dropped.
        @Override
        public void onReceiveAd(View view) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdSucceed();
            }
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onReceiveAdFailed();
            }
        }

        @Override
        public void onClick(View view) {
            if(mGnuAdListener != null) {
                mGnuAdListener.onClickAd();
            }
        }
    };
}
