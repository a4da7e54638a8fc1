// Stand-in for the StartApp SDK's banner view: it requests its ad when created, answered later on
// the main looper (failing while the app id given to StartAppSDK.init is empty, else showing a
// blank grey child view); a click on a loaded banner reports onClick.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.startapp.android.publish.StartAppSDK;

public class Banner extends FrameLayout {

    private final BannerListener mListener;
    private View mBlankAd;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mListener != null) {
                    mListener.onClick(Banner.this);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appId = StartAppSDK.getAppId();
                if (appId == null || appId.isEmpty()) {
                    if (mListener != null) {
                        mListener.onFailedToReceiveAd(Banner.this);
                    }
                    return;
                }
                mBlankAd = new View(getContext());
                mBlankAd.setBackgroundColor(Color.LTGRAY);
                addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (mListener != null) {
                    mListener.onReceiveAd(Banner.this);
                }
            }
        });
    }
}
