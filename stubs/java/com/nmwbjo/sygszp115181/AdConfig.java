// Stand-in for the Airpush SDK's AdConfig: process-wide static settings (api key, app id,
// listener...) read by Main when an ad is requested.
package com.nmwbjo.sygszp115181;

public class AdConfig {

    public enum AdType {
        interstitial
    }

    static String sApiKey;
    static int sAppId;
    static AdListener sAdListener;
    private static boolean sCachingEnabled;
    private static int sPlacementId;
    private static boolean sTestMode;

    public static void setApiKey(String apiKey) {
        sApiKey = apiKey;
    }

    public static void setAppId(int appId) {
        sAppId = appId;
    }

    public static void setAdListener(AdListener listener) {
        sAdListener = listener;
    }

    public static void setCachingEnabled(boolean enabled) {
        sCachingEnabled = enabled;
    }

    public static void setPlacementId(int placementId) {
        sPlacementId = placementId;
    }

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }
}
