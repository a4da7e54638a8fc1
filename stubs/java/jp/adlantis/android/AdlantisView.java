// Stand-in for the Adlantis SDK's banner view: setPublisherID requests an ad, answered later on the
// main looper (an empty id fails, any other shows a blank ad); a click reports onTouchAd.
package jp.adlantis.android;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.BlankBannerView;

import java.util.ArrayList;
import java.util.List;

public class AdlantisView extends BlankBannerView implements AdRequestNotifier {

    private final List<AdRequestListener> mListeners = new ArrayList<AdRequestListener>();
    private String mPublisherId;
    private AdlantisTargetingParameters mTargetingParams;

    public AdlantisView(Context context) {
        super(context);
    }

    public void setPublisherID(String publisherId) {
        mPublisherId = publisherId;
        loadLater();
    }

    /**
     * Kept but never read by this stub, so targeting has no effect on the banner, unlike the SDK,
     * which uses these parameters in its ad requests.
     */
    public void setTargetingParams(AdlantisTargetingParameters params) {
        mTargetingParams = params;
    }

    public void addRequestListener(AdRequestListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected boolean hasKey() {
        return !TextUtils.isEmpty(mPublisherId);
    }

    @Override
    protected void reportLoaded() {
        for (AdRequestListener listener : listeners()) {
            listener.onReceiveAd(this);
        }
    }

    @Override
    protected void reportFailed() {
        for (AdRequestListener listener : listeners()) {
            listener.onFailedToReceiveAd(this);
        }
    }

    @Override
    protected void reportClicked() {
        for (AdRequestListener listener : listeners()) {
            listener.onTouchAd(this);
        }
    }

    private List<AdRequestListener> listeners() {
        return new ArrayList<AdRequestListener>(mListeners);
    }
}
