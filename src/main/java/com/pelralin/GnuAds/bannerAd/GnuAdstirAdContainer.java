/*
 * Wraps the SDK's MRAID view so it can serve as one banner candidate. loadAds creates that view at
 * a fixed 320x50 size from media_id and ad_unit_no and adds it full width. Its listener reports
 * the view's init as a successful load and leaving the application as a click. Nothing here calls
 * onReceiveAdFailed, so the parent does not move past this container to another candidate.
 */
package com.pelralin.GnuAds.bannerAd;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalreza.webview.AdstirMraidView;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuAdstirAdContainer extends GnuAdContainer {

	public static String TAG = "adstir";

	Context mContext;

	GnuAdListener mGnuAdListener;

	String mMediaId;
	int mAdUnitNo;

	boolean mAutofireEnabled;
	int mAutofireDelay = 30;
	int mAutofireChance = 2;

	AdstirMraidView adView;

	public GnuAdstirAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

	}

	@Override
	public void setJSONObject(JSONObject adobject) {

		// If media_id is missing, getString throws before ad_unit_no is read, leaving mMediaId
		// null so loadAds returns. A missing ad_unit_no on its own leaves mAdUnitNo at 0, and the
		// load still goes ahead.
		try {
			mMediaId = adobject.getString("media_id");
			mAdUnitNo = adobject.getInt("ad_unit_no");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setGnuAdListener(GnuAdListener GnuAdListener) {
		mGnuAdListener = GnuAdListener;

	}

	@Override
	public void loadAds() {

		if (mMediaId == null) {
			GnuLogger.logd("Gnu", TAG + ":mMediaId is null");
			return;
		}

		// The constructor takes an Activity, so this container must be built with an Activity
		// context or the cast throws.
		adView = new AdstirMraidView((Activity) mContext,
				mMediaId,
				mAdUnitNo, AdstirMraidView.AdSize.Size320x50, 60L);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		adView.setLayoutParams(layoutParams);
		adView.setListener(adListener);
		
		this.addView(adView);
	}

	AdstirMraidView.Listener adListener = new AdstirMraidView.Listener() {

		// treated as a successful load
		@Override
		public void init(AdstirMraidView view) {
			
			GnuLogger.logd("Gnu", TAG + ":init");
			if (mGnuAdListener != null) {
				mGnuAdListener.onReceiveAdSucceed();
			}
			
		}

		// Leaving the application is the only event counted as a click here.
		@Override
		public void onLeaveApplication(AdstirMraidView view) {
			GnuLogger.logd("Gnu", TAG + ":onLeaveApplication");
			if (mGnuAdListener != null) {
				mGnuAdListener.onClickAd();
			}

		}

		// Dismissing and presenting the ad screen are only logged and are not reported to the
		// parent.
		@Override
		public void onDismissAdScreen(AdstirMraidView view) {

			GnuLogger.logd("Gnu", TAG + ":onDismissAdScreen");
			
		}

		@Override
		public void onPresentAdScreen(AdstirMraidView view) {

			GnuLogger.logd("Gnu", TAG + ":onPresentAdScreen");
			
		}

	};

}
