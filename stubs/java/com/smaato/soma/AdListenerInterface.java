// Stand-in for the Smaato SDK's banner load listener: one callback for both outcomes.
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}
