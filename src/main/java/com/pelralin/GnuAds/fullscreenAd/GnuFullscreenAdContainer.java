/*
 * An abstract fullscreen ad for one network. A subclass is configured by JSON and a listener, then
 * loaded, checked with isFullscreenAdAvailable and shown. pause and resume are hooks, and the base
 * constructor keeps nothing from the context.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;

import org.json.JSONObject;

/**
 * One ad network's fullscreen ad, driven by GnuFullscreenAd.
 */
public abstract class GnuFullscreenAdContainer {

	public GnuFullscreenAdContainer(Context context) {
	}

	public abstract void setJSONObject(JSONObject adobject);

	public abstract void setFullscreenAdListener(GnuFullscreenAdListener listener);

	public abstract void loadFullscreenAd();

	public abstract boolean isFullscreenAdAvailable();

	public abstract void showFullscreenAd(boolean showCloseButton);

	public abstract void pauseFullscreenAd();

	public abstract void resumeFullscreenAd();
}
