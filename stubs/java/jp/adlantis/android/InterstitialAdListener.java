// Stand-in for the Adlantis SDK's InterstitialAdListener: request callbacks plus present/dismiss.
package jp.adlantis.android;

public interface InterstitialAdListener extends AdRequestListener {

    void onPresentScreen(AdRequestNotifier notifier);

    void onDismissScreen(AdRequestNotifier notifier);
}
