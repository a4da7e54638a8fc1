// Stand-in for the Adlantis SDK's interstitial: show() loads it first if needed (later, on the main
// looper: an empty publisher id fails, any other loads), then presents it and dismisses it.
package jp.adlantis.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only an empty publisher id fails, and nothing is fetched or drawn between onPresentScreen and
 * onDismissScreen, unlike the Adlantis SDK, which requests its interstitial over the network and
 * shows it full screen.
 */
public class AdlantisInterstitialAd implements AdRequestNotifier {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<InterstitialAdListener> mListeners = new ArrayList<InterstitialAdListener>();
    private final String mPublisherId;
    private AdlantisTargetingParameters mTargetingParams;
    private boolean mLoaded;

    public AdlantisInterstitialAd(Context context, String publisherId) {
        mPublisherId = publisherId;
    }

    /**
     * Kept but never read by this stub, so targeting has no effect on the load, unlike the SDK,
     * which uses these parameters in its ad requests.
     */
    public void setTargetingParams(AdlantisTargetingParameters params) {
        mTargetingParams = params;
    }

    public void addRequestListener(InterstitialAdListener listener) {
        mListeners.add(listener);
    }

    public void show() {
        if (mLoaded) {
            present();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPublisherId == null || mPublisherId.length() == 0) {
                    for (InterstitialAdListener listener : listeners()) {
                        listener.onFailedToReceiveAd(AdlantisInterstitialAd.this);
                    }
                    return;
                }
                mLoaded = true;
                for (InterstitialAdListener listener : listeners()) {
                    listener.onReceiveAd(AdlantisInterstitialAd.this);
                }
                present();
            }
        });
    }

    private void present() {
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (InterstitialAdListener listener : listeners()) {
                    listener.onPresentScreen(AdlantisInterstitialAd.this);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (InterstitialAdListener listener : listeners()) {
                            listener.onDismissScreen(AdlantisInterstitialAd.this);
                        }
                    }
                });
            }
        });
    }

    private List<InterstitialAdListener> listeners() {
        return new ArrayList<InterstitialAdListener>(mListeners);
    }
}
