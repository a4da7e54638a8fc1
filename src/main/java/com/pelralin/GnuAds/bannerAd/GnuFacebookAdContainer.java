/*
 * Builds an Audience Network 320x50 AdView from the placement id read by setJSONObject and
 * forwards its error, load and click callbacks to a GnuAdListener when one is set. loadAds must
 * follow setJSONObject; with no placement id it only logs. Each call to loadAds creates, loads and
 * adds a new AdView.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFacebookAdContainer extends GnuAdContainer {
    public static String TAG = "facebook";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    AdView mAdView;
    GnuAdListener mGnuAdListener;
    String mPlacementId;
    String mFakePackageName;

    public GnuFacebookAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // Both keys are read in one try block. If "placement_id" is missing, "package_name" is
            // never read. If only "package_name" is missing, mPlacementId is already set and
            // loading still goes ahead.
            mPlacementId = adobject.getString("placement_id");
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
        if (mPlacementId == null) {
            GnuLogger.logd("Gnu",TAG + ":mPlacementId is null");

        } else {
            //Set Visible Size
            RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The placement id and the fixed 320x50 size are given at construction, so changing
            // either means building a new AdView.
            mAdView = new AdView(mContext, mPlacementId, AdSize.BANNER_320_50);
            // Set an AdListener.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdFailed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdSucceed();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (mGnuAdListener != null) {
                        mGnuAdListener.onClickAd();
                    }
                }
            });

            // Request an ad
            mAdView.loadAd();

            // The listener was attached and the request issued before the view gets its
            // full-width, wrap-height params and joins this container.
            mAdView.setLayoutParams(screenAdLayout);
            this.addView(mAdView);
        }
    }
}
