// Stand-in for the Millennial Media SDK's request error, carrying an error code.
package com.millennialmedia.android;

public class MMException extends Exception {

    public static final int INVALID_APID = 1;
    // An interstitial that already holds a fetched, not yet displayed ad refuses another fetch.
    public static final int CACHE_NOT_EMPTY = 17;

    private final int mCode;

    public MMException(String message, int code) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
