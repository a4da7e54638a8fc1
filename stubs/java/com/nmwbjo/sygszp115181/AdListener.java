// Stand-in for the Airpush SDK's AdListener: the callbacks its Main reports through AdConfig.
package com.nmwbjo.sygszp115181;

public interface AdListener {

    void onIntegrationError(String error);

    void onCloseListener();

    void onAdShowing();

    void onAdLoadingListener();

    void onAdLoadedListener();

    void onAdExpandedListner();

    void onAdError(String error);

    void onAdClosed();

    void onAdClickedListener();

    void onAdCached(AdConfig.AdType adType);

    void noAdListener();
}
