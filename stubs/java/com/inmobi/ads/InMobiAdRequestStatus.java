// Stand-in for the InMobi SDK's load-failure status: carries only a message.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String mMessage;

    public InMobiAdRequestStatus(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
