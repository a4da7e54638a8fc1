// Stand-in for the StartApp SDK's fullscreen ad: loadAd answers later on the main looper (failing
// while the app id given to StartAppSDK.init is empty, else becoming ready); showAd on a ready ad
// reports adDisplayed then adHidden, after which it is no longer ready.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd extends Ad {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    public StartAppAd(Context context) {
        mContext = context;
    }

    public void loadAd(final AdEventListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String appId = StartAppSDK.getAppId();
                if (appId == null || appId.isEmpty()) {
                    mReady = false;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(StartAppAd.this);
                    }
                    return;
                }
                mReady = true;
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!mReady) {
            return false;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
        return true;
    }
}
