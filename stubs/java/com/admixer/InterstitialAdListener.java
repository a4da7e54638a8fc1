// Stand-in for the AdMixer SDK's interstitial listener: load, show, close and click callbacks.
package com.admixer;

public interface InterstitialAdListener {

    void onInterstitialAdFailedToReceive(int errorCode, String message, InterstitialAd ad);

    void onInterstitialAdReceived(String message, InterstitialAd ad);

    void onInterstitialAdClosed(InterstitialAd ad);

    void onInterstitialAdShown(String message, InterstitialAd ad);

    void onLeftClicked(String message, InterstitialAd ad);

    void onRightClicked(String message, InterstitialAd ad);
}
