// Stand-in for the Smaato SDK's ad downloader type, as AdListenerInterface names it; nothing
// downloads here.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
