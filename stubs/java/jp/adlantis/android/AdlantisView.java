// Stand-in for the Adlantis SDK's banner view: setPublisherID requests an ad, answered later on the
// main looper (an empty id fails, any other shows a blank ad); a click reports onTouchAd.
package jp.adlantis.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdlantisView extends FrameLayout implements AdRequestNotifier {

    private final List<AdRequestListener> mListeners = new ArrayList<AdRequestListener>();
    private String mPublisherId;
    private AdlantisTargetingParameters mTargetingParams;
    private boolean mAdShown;

    public AdlantisView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown) {
                    for (AdRequestListener listener : new ArrayList<AdRequestListener>(mListeners)) {
                        listener.onTouchAd(AdlantisView.this);
                    }
                }
            }
        });
    }

    public void setPublisherID(String publisherId) {
        mPublisherId = publisherId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = mPublisherId != null && mPublisherId.length() > 0;
                if (ok) {
                    removeAllViews();
                    View ad = new View(getContext());
                    ad.setBackgroundColor(Color.LTGRAY);
                    addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    mAdShown = true;
                }
                for (AdRequestListener listener : new ArrayList<AdRequestListener>(mListeners)) {
                    if (ok) {
                        listener.onReceiveAd(AdlantisView.this);
                    } else {
                        listener.onFailedToReceiveAd(AdlantisView.this);
                    }
                }
            }
        });
    }

    public void setTargetingParams(AdlantisTargetingParameters params) {
        mTargetingParams = params;
    }

    public void addRequestListener(AdRequestListener listener) {
        mListeners.add(listener);
    }
}
