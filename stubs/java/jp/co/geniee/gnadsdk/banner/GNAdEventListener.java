// Stand-in for the Geniee SDK's banner event listener.
package jp.co.geniee.gnadsdk.banner;

public interface GNAdEventListener {
    void onReceiveAd(GNAdView adView);

    void onFaildToReceiveAd(GNAdView adView);

    void onStartExternalBrowser(GNAdView adView);

    void onStartInternalBrowser(GNAdView adView);

    void onTerminateInternalBrowser(GNAdView adView);
}
