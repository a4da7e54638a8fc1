/*
 * Wraps the SDK's AdView so it can serve as one banner candidate. loadAds builds that view from
 * the app_key in the ad entry and adds it full width. Receive, failure and click events are passed
 * to the parent's GnuAdListener, and loading is skipped when no key was read.
 */
package com.pelralin.GnuAds.bannerAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.admixer.AdInfo;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuAdmixerAdContainer extends GnuAdContainer {

	public static String TAG = "admixer";

	Context mContext;

	AdView adView;

	String mAppKey;

	GnuAdListener mGnuAdListener;

	boolean mAutofireEnabled;
	int mAutofireDelay = 30;
	int mAutofireChance = 2;

	public GnuAdmixerAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

	}

	@Override
	public void setJSONObject(JSONObject adobject) {

		// getString throws when app_key is missing, so the optional keys that follow are not read.
		// mAppKey then stays null and loadAds returns without loading anything.
		try {
			mAppKey = adobject.getString("app_key");
			if (adobject.has("autofire_enabled")) {
				mAutofireEnabled = false;
			}
			if (adobject.has("autofire_delay")) {
				mAutofireDelay = adobject.getInt("autofire_delay");
			}
			if (adobject.has("autofire_chance")) {
				mAutofireChance = adobject.getInt("autofire_chance");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setGnuAdListener(GnuAdListener GnuAdListener) {
		mGnuAdListener = GnuAdListener;

	}

	final Handler handler = new Handler();

	@Override
	public void loadAds() {

		if (mAppKey == null) {
			GnuLogger.logd("Gnu", TAG + ":mAppKey is null");
			return;
		}

		// Sets up the request before the view is created. setAdInfo needs the context as an
		// Activity, so a context of another kind throws ClassCastException here.
		AdInfo mAdInfo = new AdInfo(mAppKey);
		mAdInfo.setTestMode(false);
		mAdInfo.setRTBVerticalAlign(AdInfo.RTBVerticalAlign.Center);
		mAdInfo.setDefaultAdTime(0);
		mAdInfo.setMaxRetryCountInSlot(-1);
		adView = new AdView(mContext);
		adView.setAdInfo(mAdInfo, (Activity) mContext);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addView(adView, adParams);
		// The listener is attached after the view is added. Each callback checks mGnuAdListener
		// for null, so events that arrive before setGnuAdListener are dropped silently.
		adView.setAdViewListener(admixerRequestListener);
		adView.setAlwaysShowAdView(true);		
	}

	AdViewListener admixerRequestListener = new AdViewListener() {

		@Override
		public void onReceivedAd(String message, AdView view) {

			if (mGnuAdListener != null) {
				mGnuAdListener.onReceiveAdSucceed();
			}

		}

		@Override
		public void onFailedToReceiveAd(int errorCode, String message, AdView view) {

			if (mGnuAdListener != null) {
				mGnuAdListener.onReceiveAdFailed();
			}

		}

		@Override
		public void onClickedAd(String message, AdView view) {

			if (mGnuAdListener != null) {
				mGnuAdListener.onClickAd();
			}

		}

	};

}
