// Stand-in for the Millennial Media SDK's interstitial: fetch answers later on the main looper
// (an empty apid fails; when an ad of that apid is already fetched and not displayed, in this or
// another interstitial, it fails with CACHE_NOT_EMPTY; else an ad of the apid becomes available);
// display reports the overlay launched then closed.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class MMInterstitial implements MMAd {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mApid;
    private RequestListener mListener;
    // the apids with a fetched ad not yet displayed, as the SDK caches them
    private static final Set<String> sFetched = new HashSet<String>();

    public MMInterstitial(Context context) {
        mContext = context;
    }

    public void setApid(String apid) {
        mApid = apid;
    }

    public void setListener(RequestListener listener) {
        mListener = listener;
    }

    public void fetch() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mApid == null || mApid.isEmpty()) {
                    if (mListener != null) {
                        mListener.requestFailed(MMInterstitial.this, new MMException("no apid", MMException.INVALID_APID));
                    }
                    return;
                }
                if (sFetched.contains(mApid)) {
                    if (mListener != null) {
                        mListener.requestFailed(MMInterstitial.this, new MMException("ad already fetched", MMException.CACHE_NOT_EMPTY));
                    }
                    return;
                }
                sFetched.add(mApid);
                if (mListener != null) {
                    mListener.requestCompleted(MMInterstitial.this);
                }
            }
        });
    }

    public boolean isAdAvailable() {
        return sFetched.contains(mApid);
    }

    public void display() {
        if (!sFetched.remove(mApid)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.MMAdOverlayLaunched(MMInterstitial.this);
                }
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.MMAdOverlayClosed(MMInterstitial.this);
                }
            }
        });
    }
}
