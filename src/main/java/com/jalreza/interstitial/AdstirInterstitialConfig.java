package com.jalreza.interstitial;

/**
 * インタースティシャル広告の設定
 */
public class AdstirInterstitialConfig {
}
