// Stand-in for the InMobi SDK's interstitial: load answers later on the main looper (failing while
// the account id given to InMobiSdk.init is empty, else becoming ready); show on a ready one
// reports onAdDisplayed then onAdDismissed, after which it is no longer ready.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

/**
 * The account id is read when the posted load message runs, not when load is called, so an
 * InMobiSdk.init made before that message still counts. show clears readiness at once and queues
 * displayed and dismissed as two back-to-back messages, with no ad shown.
 */
public class InMobiInterstitial {

    public interface InterstitialAdListener {
        void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);

        void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial);

        void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);

        void onAdDisplayed(InMobiInterstitial inMobiInterstitial);

        void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdDismissed(InMobiInterstitial inMobiInterstitial);

        void onUserLeftApplication(InMobiInterstitial inMobiInterstitial);
    }

    private final Context mContext;
    private final long mPlacementId;
    private final InterstitialAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String accountId = InMobiSdk.getAccountId();
                if (accountId == null || accountId.isEmpty()) {
                    mListener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("no account id"));
                    return;
                }
                mReady = true;
                mListener.onAdLoadSucceeded(InMobiInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdDisplayed(InMobiInterstitial.this);
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
