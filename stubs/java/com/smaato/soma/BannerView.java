// Stand-in for the Smaato SDK's banner view: asyncLoadNewBanner answers later on the main looper
// with a banner whose status is ERROR when the publisher or adspace id is 0 or less, else SUCCESS
// with a blank grey child view shown; a click on a loaded banner reports onWillOpenLandingPage.
package com.smaato.soma;

import android.content.Context;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends BaseView {

    private final AdSettings mAdSettings = new AdSettings();
    private final List<AdListenerInterface> mListeners = new ArrayList<AdListenerInterface>();
    private BannerStateListener mBannerStateListener;

    public BannerView(Context context) {
        super(context);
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
        loadLater();
    }

    @Override
    protected boolean hasKey() {
        return mAdSettings.getPublisherId() > 0 && mAdSettings.getAdspaceId() > 0;
    }

    @Override
    protected void reportLoaded() {
        receiveBanner(BannerStatus.SUCCESS);
    }

    @Override
    protected void reportFailed() {
        receiveBanner(BannerStatus.ERROR);
    }

    @Override
    protected void reportClicked() {
        if (mBannerStateListener != null) {
            mBannerStateListener.onWillOpenLandingPage(this);
        }
    }

    private void receiveBanner(final BannerStatus status) {
        ReceivedBannerInterface banner = new ReceivedBannerInterface() {
            @Override
            public BannerStatus getStatus() {
                return status;
            }
        };
        // No downloader object exists here, so none is passed.
        for (AdListenerInterface listener : new ArrayList<AdListenerInterface>(mListeners)) {
            listener.onReceiveAd(null, banner);
        }
    }
}
