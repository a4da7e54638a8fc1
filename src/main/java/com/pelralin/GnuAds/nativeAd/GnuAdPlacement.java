package com.pelralin.GnuAds.nativeAd;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelralin.GnuAds.bannerAd.GnuAdView;

/**
 * An ad's place in a list. Its ad is a GnuAdView with the view id VIEW_ID, made the first time
 * the place is shown and kept for later binds.
 */
public class GnuAdPlacement {

	public static final int AD_VIEW_ADAPTER_TYPE = 1;
	public static final String VIEW_ID = "gamelist_native";

	private GnuAdView mAdView;

	/**
	 * The holder starts as an empty frame and gets the ad only when bound, so the one kept ad view
	 * can move between holders.
	 */
	public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
		};
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder) {
		FrameLayout frame = (FrameLayout) holder.itemView;
		if (mAdView == null) {
			mAdView = new GnuAdView(frame.getContext(), null, VIEW_ID);
		}
		// A view can have only one parent, and the kept ad view may still sit in an earlier
		// holder's frame, so it is detached before being added here.
		if (mAdView.getParent() != null) {
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		// Clears whatever this reused frame held before the ad is put in.
		frame.removeAllViews();
		frame.addView(mAdView);
	}

	public int getAdViewAdapterType() {
		return AD_VIEW_ADAPTER_TYPE;
	}
}
