// Stand-in for the Millennial Media SDK's banner view: getAd answers later on the main looper,
// failing for an empty apid, else showing a blank grey child view; a click on a loaded banner
// reports onSingleTap.
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class MMAdView extends FrameLayout implements MMAd {

    private String mApid;
    private RequestListener mListener;
    private View mBlankAd;

    public MMAdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mListener != null) {
                    mListener.onSingleTap(MMAdView.this);
                }
            }
        });
    }

    public void setApid(String apid) {
        mApid = apid;
    }

    public void setListener(RequestListener listener) {
        mListener = listener;
    }

    public void getAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mApid == null || mApid.isEmpty()) {
                    if (mListener != null) {
                        mListener.requestFailed(MMAdView.this, new MMException("no apid", MMException.INVALID_APID));
                    }
                    return;
                }
                if (mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                if (mListener != null) {
                    mListener.requestCompleted(MMAdView.this);
                }
            }
        });
    }
}
