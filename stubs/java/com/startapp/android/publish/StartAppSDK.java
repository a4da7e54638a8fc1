// Stand-in for the StartApp SDK's entry point: init keeps the app id statically, as the SDK does;
// the banner and StartAppAd stand-ins read it when they load (an empty or missing one fails).
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    private static String sAppId;

    public static void init(Activity activity, String appId, boolean returnAdsEnabled) {
        sAppId = appId;
    }

    // Read by the other stand-ins of this SDK.
    public static String getAppId() {
        return sAppId;
    }
}
