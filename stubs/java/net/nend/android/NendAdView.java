// Stand-in for the nend SDK's banner view: loadAd answers later on the main looper, failing for an
// empty api key or a spot id of 0 or less, else showing a blank grey child view; a click on a
// loaded banner reports onClick.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {

    private final int mSpotId;
    private final String mApiKey;
    private NendAdListener mListener;
    private View mBlankAd;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        mSpotId = spotId;
        mApiKey = apiKey;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mListener != null) {
                    mListener.onClick(NendAdView.this);
                }
            }
        });
    }

    public void setListener(NendAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mApiKey == null || mApiKey.isEmpty() || mSpotId <= 0) {
                    if (mListener != null) {
                        mListener.onFailedToReceiveAd(NendAdView.this);
                    }
                    return;
                }
                if (mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                if (mListener != null) {
                    mListener.onReceiveAd(NendAdView.this);
                }
            }
        });
    }
}
