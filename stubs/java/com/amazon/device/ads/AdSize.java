// Stand-in for the Amazon Ads SDK's AdSize: only the automatic size.
package com.amazon.device.ads;

public class AdSize {

    public static final AdSize SIZE_AUTO = new AdSize();

    private AdSize() {
    }
}
