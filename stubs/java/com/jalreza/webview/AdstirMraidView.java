// Stand-in for AdStir's banner view: with a non-empty media id it later (on the main looper) shows
// a blank ad and calls listener.init; an empty media id shows nothing and reports nothing. A click
// reports onLeaveApplication.
package com.jalreza.webview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdstirMraidView extends FrameLayout {

    public enum AdSize {
        Size320x50
    }

    public interface Listener {

        void init(AdstirMraidView view);

        void onLeaveApplication(AdstirMraidView view);

        void onDismissAdScreen(AdstirMraidView view);

        void onPresentAdScreen(AdstirMraidView view);
    }

    private Listener mListener;
    private boolean mAdShown;

    public AdstirMraidView(Activity activity, final String mediaId, int adUnitNo, AdSize size, long interval) {
        super(activity);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdShown && mListener != null) {
                    mListener.onLeaveApplication(AdstirMraidView.this);
                }
            }
        });
        if (mediaId == null || mediaId.length() == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.LTGRAY);
                int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                mAdShown = true;
                if (mListener != null) {
                    mListener.init(AdstirMraidView.this);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
