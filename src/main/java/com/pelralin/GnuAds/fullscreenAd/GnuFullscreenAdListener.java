/*
 * Fullscreen ad events: load result, start, end, click, and a report of the watched amount against
 * the length.
 */
package com.pelralin.GnuAds.fullscreenAd;

public interface GnuFullscreenAdListener {

	public void onFullscreenAdLoadSuccess();

	public void onFullscreenAdLoadFailed();

	public void onFullscreenAdStart();

	public void onFullscreenAdEnd();

	public void onFullscreenAdClicked();

	public void onFullscreenAdView(double watched, double length);
}
