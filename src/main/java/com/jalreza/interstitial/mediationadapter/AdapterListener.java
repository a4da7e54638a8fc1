/*
 * Callbacks an adapter uses to report loading, showing, clicks, closing and reward outcomes; the
 * load and failure events carry a spot number.
 */
package com.jalreza.interstitial.mediationadapter;

import com.jalreza.videoreward.AdstirVideoRewardResult;

/**
 * アダプターからの通知を受けるリスナー
 */
public interface AdapterListener {
    void onLoad(int spot_no);

    void onFailed(int spot_no);

    void onStart();

    void onStartFailed(int spot_no);

    void onClicked();

    void onFinished(AdstirVideoRewardResult result);

    void onClose();

    void onReward();

    void onRewardCanceled();
}
