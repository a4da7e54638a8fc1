// Stand-in for Leadbolt AppTracker's native ad: a blank ad with empty texts and no icon;
// doImpression does nothing and doClick reports onAdClicked to AppTracker's native listener.
package com.apptracker.android.nativead;

import android.content.Context;

import com.apptracker.android.track.AppTracker;

public class ATNativeAd {

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public void doImpression() {
    }

    public void doClick(Context context) {
        ATNativeListener listener = AppTracker.getNativeListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }
}
