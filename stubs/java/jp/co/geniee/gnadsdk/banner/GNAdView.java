// Stand-in for the Geniee SDK's banner view: startAdLoop loads once, answering later on the main
// looper (an empty app id fails, else a blank grey child view is shown); a click on a loaded
// banner reports onStartExternalBrowser.
package jp.co.geniee.gnadsdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class GNAdView extends FrameLayout {

    private final GNAdSize mSize;
    private final GNTouchType mTouchType;
    private int mLogPriority;
    private GNAdEventListener mListener;
    private String mAppId;
    private View mBlankAd;

    public GNAdView(Context context, GNAdSize size, GNTouchType touchType) {
        super(context);
        mSize = size;
        mTouchType = touchType;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mListener != null) {
                    mListener.onStartExternalBrowser(GNAdView.this);
                }
            }
        });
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAppId == null || mAppId.isEmpty()) {
                    if (mListener != null) {
                        mListener.onFaildToReceiveAd(GNAdView.this);
                    }
                    return;
                }
                if (mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                if (mListener != null) {
                    mListener.onReceiveAd(GNAdView.this);
                }
            }
        });
    }
}
