// Stand-in for the nend SDK's interstitial, static as in the SDK: loadAd answers later on the main
// looper through the static listener (an empty api key or a spot id of 0 or less fails, else it
// becomes ready); showAd on a ready ad returns AD_SHOW_SUCCESS (its shown report) and later
// reports a CLOSE click, after which it is no longer ready.
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NendAdInterstitial {

    public enum NendAdInterstitialStatusCode {
        SUCCESS,
        FAILED_AD_REQUEST
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS,
        AD_LOAD_INCOMPLETE
    }

    public enum NendAdInterstitialClickType {
        DOWNLOAD,
        CLOSE
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode status);
    }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    private static OnCompletionListener sListener;
    private static boolean sReady;

    public static void setListener(OnCompletionListener listener) {
        sListener = listener;
    }

    public static void loadAd(Context context, final String apiKey, final int spotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = apiKey != null && !apiKey.isEmpty() && spotId > 0;
                sReady = ok;
                if (sListener != null) {
                    sListener.onCompletion(ok ? NendAdInterstitialStatusCode.SUCCESS
                            : NendAdInterstitialStatusCode.FAILED_AD_REQUEST);
                }
            }
        });
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, final OnClickListener listener) {
        if (!sReady) {
            return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        }
        sReady = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClick(NendAdInterstitialClickType.CLOSE);
                }
            }
        });
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }
}
