// Stand-in for the Millennial Media SDK's static settings: log level and the default ad view id.
package com.millennialmedia.android;

public class MMSDK {

    private static final int DEFAULT_AD_ID = 0x00AD0001;

    private static int sLogLevel;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getDefaultAdId() {
        return DEFAULT_AD_ID;
    }
}
