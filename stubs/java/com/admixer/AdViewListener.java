// Stand-in for the AdMixer SDK's banner listener: load result and click callbacks.
package com.admixer;

public interface AdViewListener {

    void onReceivedAd(String message, AdView view);

    void onFailedToReceiveAd(int errorCode, String message, AdView view);

    void onClickedAd(String message, AdView view);
}
