/*
 * Shows a Smaato banner. setJSONObject reads the publisher and adspace ids as longs, and loadAds
 * checks that both are nonzero, builds a BannerView with them, attaches two listeners and adds the
 * view at full width before an asynchronous load. Load results reach the GnuAdListener as success
 * or failure according to the banner's status, and an opening landing page reaches it as a click.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelralin.GnuUtil.GnuLogger;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner container backed by a Smaato BannerView. It needs a nonzero "publisher_id" and
 * "adspace_id" from setJSONObject.
 */
public class GnuSmaatoAdContainer extends GnuAdContainer {
    public static String TAG = "smaato";
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    Context mContext;
    /**
     * Read with getLong, so ids beyond the int range are kept whole.
     */
    long mPublisherId;
    long mAdspaceId;
    BannerView mBannerView;
    GnuAdListener mGnuAdListener;

    public GnuSmaatoAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            // A missing "publisher_id" also skips "adspace_id"; either left unread stays 0.
            mPublisherId = adobject.getLong("publisher_id");
            mAdspaceId = adobject.getLong("adspace_id");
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
        // 0 is the fields' default, so it stands for an id that was never read.
        if (mPublisherId == 0){
            GnuLogger.logd("Gnu",TAG + ":mPublisherId is 0");
            return;
        }
        if (mAdspaceId == 0){
            GnuLogger.logd("Gnu",TAG + ":mAdspaceId is 0");
            return;
        }

        // Each call creates a new BannerView and adds it beside any earlier one; mBannerView then
        // refers only to the latest, and the listeners below are attached to that view alone.
        mBannerView = new BannerView(mContext);
        mBannerView.getAdSettings().setPublisherId(mPublisherId);
        mBannerView.getAdSettings().setAdspaceId(mAdspaceId);

        // An anonymous listener is added to this new view, so the view carries exactly one
        // listener from this method.
        mBannerView.addAdListener(new AdListenerInterface() {
            // Both outcomes arrive here; the banner's status tells them apart.
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBanner) {
                // Any status other than ERROR counts as success.
                if (receivedBanner.getStatus() == BannerStatus.ERROR) {
                    if (mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdFailed();
                    }
                } else {
                    if (mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdSucceed();
                    }
                }
            }
        });

        // Opening the landing page is reported as a click.
        mBannerView.setBannerStateListener(new BannerStateListener() {
            @Override
            public void onWillOpenLandingPage(BaseView baseView) {
                if (mGnuAdListener != null) {
                    mGnuAdListener.onClickAd();
                }
            }

            // Closing the landing page is not passed on.
            @Override
            public void onWillCloseLandingPage(BaseView baseView) {

            }
        });

        //Set Visible Size
        RelativeLayout.LayoutParams screenAdLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The view is added to the layout before the load begins, so it is already in place when
        // the banner arrives.
        addView(mBannerView, screenAdLayout);

        // The load runs asynchronously; the result arrives later through the listener attached
        // above, not as a return value.
        mBannerView.asyncLoadNewBanner();
    }
}
