// Stand-in for the InMobi SDK's banner view: load answers later on the main looper, failing while
// the account id given to InMobiSdk.init is empty, else showing a blank grey child view; a click on
// a loaded banner reports onUserLeftApplication.
package com.inmobi.ads;

import android.content.Context;
import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;

import standin.ads.BlankBannerView;

import java.util.Map;

public class InMobiBanner extends BlankBannerView {

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner inMobiBanner);

        void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdDisplayed(InMobiBanner inMobiBanner);

        void onAdDismissed(InMobiBanner inMobiBanner);

        void onUserLeftApplication(InMobiBanner inMobiBanner);

        void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);

        void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);
    }

    private final long mPlacementId;
    private int mRefreshInterval;
    private BannerAdListener mListener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        mPlacementId = placementId;
    }

    // Kept only; the stand-in never refreshes.
    public void setRefreshInterval(int seconds) {
        mRefreshInterval = seconds;
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void load() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(InMobiSdk.getAccountId());
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onAdLoadSucceeded(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onAdLoadFailed(this, new InMobiAdRequestStatus("no account id"));
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onUserLeftApplication(this);
        }
    }
}
