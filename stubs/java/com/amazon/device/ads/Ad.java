// Stand-in for the Amazon Ads SDK's Ad: the ad object passed back to listeners.
package com.amazon.device.ads;

public interface Ad {
}
