// Stand-in for the InMobi SDK's entry point: init keeps the account id statically; the stand-in's
// banners and interstitials fail to load while it is null or empty.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public enum LogLevel {
        NONE
    }

    private static String sAccountId;
    private static LogLevel sLogLevel = LogLevel.NONE;

    public static void init(Context context, String accountId) {
        sAccountId = accountId;
    }

    public static void setLogLevel(LogLevel logLevel) {
        sLogLevel = logLevel;
    }

    // Read by the stand-in's ad classes.
    public static String getAccountId() {
        return sAccountId;
    }
}
