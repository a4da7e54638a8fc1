// Stand-in for AdStir's banner view: with a non-empty media id it later (on the main looper) shows
// a blank ad and calls listener.init; an empty media id shows nothing and reports nothing. A click
// reports onLeaveApplication.
package com.jalreza.webview;

import android.app.Activity;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

public class AdstirMraidView extends BlankBannerView {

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

    public AdstirMraidView(Activity activity, String mediaId, int adUnitNo, AdSize size, long interval) {
        super(activity);
        if (!TextUtils.isEmpty(mediaId)) {
            loadLater();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    // A load is only started with a media id.
    @Override
    protected boolean hasKey() {
        return true;
    }

    @Override
    protected int blankAdHeight() {
        return dpToPx(50);
    }

    @Override
    protected void reportLoaded() {
        if (mListener != null) {
            mListener.init(this);
        }
    }

    // Never called, as hasKey() is always true.
    @Override
    protected void reportFailed() {
    }

    @Override
    protected void reportClicked() {
        if (mListener != null) {
            mListener.onLeaveApplication(this);
        }
    }
}
