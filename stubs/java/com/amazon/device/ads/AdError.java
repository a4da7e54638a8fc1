// Stand-in for the Amazon Ads SDK's AdError: carries the failure message.
package com.amazon.device.ads;

public class AdError {

    private final String mMessage;

    AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
