package com.jalreza.videoreward;

/**
 * 動画リワードの再生結果
 */
public class AdstirVideoRewardResult {
}
