// Stand-in for the Smaato SDK's banner view: asyncLoadNewBanner answers later on the main looper
// with a banner whose status is ERROR when the publisher or adspace id is 0 or less, else SUCCESS
// with a blank grey child view shown; a click on a loaded banner reports onWillOpenLandingPage.
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends BaseView {

    private final AdSettings mAdSettings = new AdSettings();
    private final List<AdListenerInterface> mListeners = new ArrayList<AdListenerInterface>();
    private BannerStateListener mBannerStateListener;
    private View mBlankAd;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null && mBannerStateListener != null) {
                    mBannerStateListener.onWillOpenLandingPage(BannerView.this);
                }
            }
        });
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        mListeners.add(listener);
    }

    public void setBannerStateListener(BannerStateListener listener) {
        mBannerStateListener = listener;
    }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final boolean ok = mAdSettings.getPublisherId() > 0 && mAdSettings.getAdspaceId() > 0;
                if (ok && mBlankAd == null) {
                    mBlankAd = new View(getContext());
                    mBlankAd.setBackgroundColor(Color.LTGRAY);
                    addView(mBlankAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                ReceivedBannerInterface banner = new ReceivedBannerInterface() {
                    @Override
                    public BannerStatus getStatus() {
                        return ok ? BannerStatus.SUCCESS : BannerStatus.ERROR;
                    }
                };
                // No downloader object exists here, so none is passed.
                for (AdListenerInterface listener : new ArrayList<AdListenerInterface>(mListeners)) {
                    listener.onReceiveAd(null, banner);
                }
            }
        });
    }
}
