/*
 * Wraps a Google Mobile Ads BANNER AdView whose ad unit id comes from the "ad_code" key, and maps
 * its load, failure and open events onto a GnuAdListener. setJSONObject must come before loadAds,
 * which only logs while the id is null. The callbacks here call mGnuAdListener without a null
 * check, so setGnuAdListener must be called before loadAds or the first callback throws
 * NullPointerException.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuGoogleGmsAdContainer extends GnuAdContainer {
    public static String TAG = "googlegms";
    GnuAdListener mGnuAdListener;
    AdView mGoogleAdView;
    private Context mContext;
    String mPublisherId = null;
    String mFakePackageName = null;

    public GnuGoogleGmsAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // If "ad_code" is missing, "package_name" is skipped and mPublisherId stays null. If
            // only "package_name" is missing, the ad unit id is already stored and loading still
            // proceeds.
            mPublisherId = adobject.getString("ad_code");
            mFakePackageName = adobject.getString("package_name");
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
        if (mPublisherId == null){
            GnuLogger.logd("Gnu",TAG + ":mPublisherId is null");
        } else{
            // Create an ad.
            mGoogleAdView = new AdView(mContext);
            // The ad unit id and size are both set before loadAd is called, because the AdView
            // needs them when the request is made.
            mGoogleAdView.setAdUnitId(mPublisherId);
            mGoogleAdView.setAdSize(AdSize.BANNER);

            //Set Visible Size
            RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner spans the container's width and takes its own height.
            mGoogleAdView.setLayoutParams(screenAdLayout);

            //Add Visible List
            this.addView(mGoogleAdView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load the adView so that the ad begins loading.
            mGoogleAdView.loadAd(adRequest);

            //set listener
            mGoogleAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mGnuAdListener.onReceiveAdSucceed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mGnuAdListener.onReceiveAdFailed();
                }

                // An ad opening a full-screen overlay is reported as a click.
                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    mGnuAdListener.onClickAd();
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }
            });
        }
    }
}
