// Stand-in for the StartApp SDK's load listener: the callbacks StartAppAd.loadAd reports.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
