/*
 * Initialises the InMobi SDK with an account id and shows an InMobiBanner for a numeric placement
 * id, forwarding load success and failure to a GnuAdListener. Both values come from setJSONObject.
 * loadAds checks the account id, then the placement id, and loads only when both are present. The
 * display, dismissal, leave-app, reward and interaction callbacks are empty. The two callbacks in
 * use call mGnuAdListener without a null check, so the listener must be set before loading.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuInmobiAdContainer extends GnuAdContainer {
    public static String TAG = "inmobi";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    InMobiBanner mAdView;
    GnuAdListener mGnuAdListener;
    long mPlacementId;
    String mAccountId;

    public GnuInmobiAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // "account_id" is read first. If it is missing, "placement_id" is skipped and
            // mPlacementId stays 0, the long field's default.
            mAccountId = adobject.getString("account_id");
            mContext.getPackageManager();
            mPlacementId = adobject.getLong("placement_id");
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
        if (mAccountId == null){
            GnuLogger.logd("Gnu",TAG + ":mAccountId is null");
        } else {
            // Zero means "placement_id" was never read. For example, a JSON object that holds only
            // "account_id" ends here with a log line and no banner.
            if (mPlacementId == 0) {
                GnuLogger.logd("Gnu",TAG + ":mPlacementId is 0");
            } else {
                // The SDK is initialised with the account id on every loadAds call, before the
                // banner is built.
                InMobiSdk.init(mContext, mAccountId);
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);

                mAdView = new InMobiBanner(mContext, mPlacementId);
                // The refresh interval of 90 is passed straight to the banner.
                mAdView.setRefreshInterval(90);

                //Set Visible Size
                RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                mAdView.setListener(new InMobiBanner.BannerAdListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                        mGnuAdListener.onReceiveAdSucceed();
                    }

                    @Override
                    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        mGnuAdListener.onReceiveAdFailed();
                    }

                    @Override
                    public void onAdDisplayed(InMobiBanner inMobiBanner) {

                    }

                    @Override
                    public void onAdDismissed(InMobiBanner inMobiBanner) {

                    }

                    @Override
                    public void onUserLeftApplication(InMobiBanner inMobiBanner) {

                    }

                    @Override
                    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

                    }

                    @Override
                    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

                    }
                });

                mAdView.setLayoutParams(screenAdLayout);
                this.addView(mAdView);

                // The listener and layout are set before load(), so the banner is already attached
                // when the result arrives.
                mAdView.load();
            }
        }
    }
}
