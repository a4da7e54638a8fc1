// Stand-in for the AdMixer SDK's AdInfo: holds the app key; the other settings are only kept.
package com.admixer;

public class AdInfo {

    public enum RTBVerticalAlign {
        Center
    }

    final String mAppKey;
    private boolean mTestMode;
    private RTBVerticalAlign mVerticalAlign;
    private int mDefaultAdTime;
    private int mMaxRetryCountInSlot;
    private int mInterstitialTimeout;
    private boolean mUseRTBGPSInfo;

    public AdInfo(String appKey) {
        mAppKey = appKey;
    }

    boolean hasAppKey() {
        return mAppKey != null && mAppKey.length() > 0;
    }

    public void setTestMode(boolean testMode) {
        mTestMode = testMode;
    }

    public void setRTBVerticalAlign(RTBVerticalAlign align) {
        mVerticalAlign = align;
    }

    public void setDefaultAdTime(int seconds) {
        mDefaultAdTime = seconds;
    }

    public void setMaxRetryCountInSlot(int count) {
        mMaxRetryCountInSlot = count;
    }

    public void setInterstitialTimeout(int seconds) {
        mInterstitialTimeout = seconds;
    }

    public void setUseRTBGPSInfo(boolean use) {
        mUseRTBGPSInfo = use;
    }
}
