// Stand-in for the InMobi SDK's banner view: load answers later on the main looper, failing while
// the account id given to InMobiSdk.init is empty, else showing a blank grey child view; a click on
// a loaded banner reports onUserLeftApplication.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends FrameLayout {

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
    private View mBlankAd;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        mPlacementId = placementId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mListener != null) {
                    mListener.onUserLeftApplication(InMobiBanner.this);
                }
            }
        });
    }

    // Kept only; the stand-in never refreshes.
    public void setRefreshInterval(int seconds) {
        mRefreshInterval = seconds;
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String accountId = InMobiSdk.getAccountId();
                if (accountId == null || accountId.isEmpty()) {
                    if (mListener != null) {
                        mListener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("no account id"));
                    }
                    return;
                }
                if (mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                if (mListener != null) {
                    mListener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }
}
