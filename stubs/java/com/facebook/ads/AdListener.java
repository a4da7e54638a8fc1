// Stand-in for the Audience Network SDK's AdListener: error, loaded and clicked callbacks.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
