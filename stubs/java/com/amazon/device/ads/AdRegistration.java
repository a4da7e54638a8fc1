// Stand-in for the Amazon Ads SDK's AdRegistration: keeps the app key statically; an empty or null
// key is rejected with IllegalArgumentException.
package com.amazon.device.ads;

public class AdRegistration {

    private static String sAppKey;
    private static boolean sLogging;

    public static void enableLogging(boolean enable) {
        sLogging = enable;
    }

    public static void setAppKey(String appKey) {
        if (appKey == null || appKey.length() == 0) {
            throw new IllegalArgumentException("App key must not be empty");
        }
        sAppKey = appKey;
    }

    static boolean hasAppKey() {
        return sAppKey != null;
    }
}
