// Stand-in for the AppLovin SDK instance: only holds the sdk key it was got with.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private final String mSdkKey;

    private AppLovinSdk(String sdkKey) {
        mSdkKey = sdkKey;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(sdkKey);
    }

    public String getSdkKey() {
        return mSdkKey;
    }
}
