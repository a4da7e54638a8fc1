/*
 * A layout that a network's subclass fills with its banner view. In the shown subclasses,
 * setJSONObject must come before loadAds, which returns early without its ids; the listener is
 * read only when events arrive.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.json.JSONObject;

/**
 * One ad network's banner, shown inside a GnuAdView.
 */
public abstract class GnuAdContainer extends RelativeLayout {

	public GnuAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setJSONObject(JSONObject adobject);

	public abstract void setGnuAdListener(GnuAdListener GnuAdListener);

	public abstract void loadAds();
}
