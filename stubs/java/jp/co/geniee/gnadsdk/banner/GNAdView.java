// Stand-in for the Geniee SDK's banner view: startAdLoop loads once, answering later on the main
// looper (an empty app id fails, else a blank grey child view is shown); a click on a loaded
// banner reports onStartExternalBrowser.
package jp.co.geniee.gnadsdk.banner;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class GNAdView extends BlankBannerView {

    private final GNAdSize mSize;
    private final GNTouchType mTouchType;
    private int mLogPriority;
    private GNAdEventListener mListener;
    private String mAppId;

    public GNAdView(Context context, GNAdSize size, GNTouchType touchType) {
        super(context);
        mSize = size;
        mTouchType = touchType;
    }

    public void setLogPriority(int priority) {
        mLogPriority = priority;
    }

    public void setListener(GNAdEventListener listener) {
        mListener = listener;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    // Loads once; there is no repeating loop here.
    public void startAdLoop() {
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mAppId);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.onReceiveAd(this);
        }
    }

    @Override
    protected void reportFailed() {
        if (mListener != null) {
            mListener.onFaildToReceiveAd(this);
        }
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onStartExternalBrowser(this);
        }
    }
}
