// Stand-in for Leadbolt's static AppTracker API: keeps the session api key, the listeners and the
// cached placements statically; every load answers later on the main looper and fails while the
// session key is empty.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdCollection;
import com.apptracker.android.nativead.ATNativeAdOptions;
import com.apptracker.android.nativead.ATNativeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the session key, both listeners and the cached placements in static fields shared by every
 * caller, and answers each load by posting to the main looper. loadModuleToCache marks a placement
 * cached only when startSession gave a non-empty key. isAdReady reads that set. loadModule removes
 * the placement and posts loaded, then closed, so one cache serves one show and no ad is ever
 * displayed.
 */
public class AppTracker {

    public static final boolean DISABLE_AUTO_CACHE = false;

    private static String sApiKey;
    private static ATNativeListener sNativeListener;
    private static AppModuleListener sModuleListener;
    private static final Set<String> sCachedPlacements = new HashSet<String>();

    public static void startSession(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    // Auto caching is never done here, whatever the flag.
    public static void startSession(Context context, String apiKey, boolean autoCache) {
        sApiKey = apiKey;
    }

    public static void setNativeListener(ATNativeListener listener) {
        sNativeListener = listener;
    }

    // Read by the stand-in's ATNativeAd.
    public static ATNativeListener getNativeListener() {
        return sNativeListener;
    }

    public static void setModuleListener(AppModuleListener listener) {
        sModuleListener = listener;
    }

    public static void loadNativeAds(ATNativeAdOptions options) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sNativeListener == null) {
                    return;
                }
                if (!hasSession()) {
                    sNativeListener.onAdsFailed("no session api key");
                    return;
                }
                List<ATNativeAd> ads = new ArrayList<ATNativeAd>();
                ads.add(new ATNativeAd());
                sNativeListener.onAdsLoaded(new ATNativeAdCollection(ads));
            }
        });
    }

    public static void loadModuleToCache(Context context, final String placement) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!hasSession()) {
                    if (sModuleListener != null) {
                        sModuleListener.onModuleFailed(placement, "no session api key", true);
                    }
                    return;
                }
                sCachedPlacements.add(placement);
                if (sModuleListener != null) {
                    sModuleListener.onModuleCached(placement);
                }
            }
        });
    }

    public static boolean isAdReady(String placement) {
        return sCachedPlacements.contains(placement);
    }

    // Shows a cached placement (loaded, then closed); an uncached one fails.
    public static void loadModule(Context context, final String placement) {
        if (!sCachedPlacements.remove(placement)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sModuleListener != null) {
                        sModuleListener.onModuleFailed(placement, "not cached", false);
                    }
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (sModuleListener != null) {
                    sModuleListener.onModuleLoaded(placement);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (sModuleListener != null) {
                    sModuleListener.onModuleClosed(placement);
                }
            }
        });
    }

    private static boolean hasSession() {
        return sApiKey != null && !sApiKey.isEmpty();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
