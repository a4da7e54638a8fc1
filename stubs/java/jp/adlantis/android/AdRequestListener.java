// Stand-in for the Adlantis SDK's AdRequestListener: load result and touch callbacks of an ad.
package jp.adlantis.android;

public interface AdRequestListener {

    void onFailedToReceiveAd(AdRequestNotifier notifier);

    void onReceiveAd(AdRequestNotifier notifier);

    void onTouchAd(AdRequestNotifier notifier);
}
