// Stand-in for the Airpush SDK's Main: starts a blank banner at the top of the activity's content
// frame, or caches one process-wide interstitial and shows it; every answer goes, later on the main
// looper, to the AdConfig listener set when the call was made. A missing api key is an integration
// error.
package com.nmwbjo.sygszp115181;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Every answer is decided from the static AdConfig values and one static cached flag, with no ad
 * request made, unlike the Airpush SDK, whose ads come from its ad server.
 */
public class Main {

    private static final String BANNER_TAG = "airpush_banner";
    private static boolean sInterstitialCached;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Main(Activity activity) {
    }

    private static boolean hasApiKey() {
        return AdConfig.sApiKey != null && AdConfig.sApiKey.length() > 0;
    }

    public void start360BannerAd(final Activity activity) {
        final AdListener listener = AdConfig.sAdListener;
        final boolean hasKey = hasApiKey();
        final boolean ok = hasKey && AdConfig.sAppId != 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    if (listener != null && !hasKey) {
                        listener.onIntegrationError("Invalid api key");
                    } else if (listener != null) {
                        listener.noAdListener();
                    }
                    return;
                }
                FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
                View old = content.findViewWithTag(BANNER_TAG);
                if (old != null) {
                    content.removeView(old);
                }
                View banner = new View(activity);
                banner.setTag(BANNER_TAG);
                banner.setBackgroundColor(Color.LTGRAY);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClickedListener();
                        }
                    }
                });
                int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
                content.addView(banner, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                if (listener != null) {
                    listener.onAdLoadedListener();
                }
            }
        });
    }

    public void startInterstitialAd(final AdConfig.AdType adType) {
        final AdListener listener = AdConfig.sAdListener;
        if (!hasApiKey()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onIntegrationError("Invalid api key");
                }
            }, listener);
        } else if (sInterstitialCached) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdError("Interstitial ad available in cache, request ignored.");
                }
            }, listener);
        } else {
            sInterstitialCached = true;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCached(adType);
                }
            }, listener);
        }
    }

    public void showCachedAd(AdConfig.AdType adType) throws Exception {
        if (!sInterstitialCached) {
            throw new Exception("No cached ad to show");
        }
        sInterstitialCached = false;
        final AdListener listener = AdConfig.sAdListener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowing();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClosed();
                    }
                }, listener);
            }
        }, listener);
    }

    private void post(Runnable runnable, AdListener listener) {
        if (listener != null) {
            mHandler.post(runnable);
        }
    }
}
