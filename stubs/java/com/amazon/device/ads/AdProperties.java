// Stand-in for the Amazon Ads SDK's AdProperties: passed to onAdLoaded, carries nothing here.
package com.amazon.device.ads;

public class AdProperties {

    AdProperties() {
    }
}
