/*
 * Wraps the SDK's AdlantisView so it can serve as one banner candidate. loadAds builds that view
 * from the publisher_id in the ad entry and gives it a full-width layout and a fixed targeting
 * location. A request listener forwards failure, receipt and touch events to the parent's
 * GnuAdListener.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import jp.adlantis.android.AdRequestListener;
import jp.adlantis.android.AdRequestNotifier;
import jp.adlantis.android.AdlantisTargetingParameters;
import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuAdlantisAdContainer extends GnuAdContainer {

	public static String TAG = "adlantis";

	Context mContext;

	String mPublisherId;
	
	AdlantisView mAdlantisAdView;

	GnuAdListener mGnuAdListener;

	boolean mAutofireEnabled;
	int mAutofireDelay = 30;
	int mAutofireChance = 2;

	public GnuAdlantisAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

	}

	/**
	 * A missing publisher_id is only printed as a stack trace, leaving mPublisherId null; loadAds
	 * then does nothing and no result reaches the parent.
	 */
	@Override
	public void setJSONObject(JSONObject adobject) {

		try {
			mPublisherId = adobject.getString("publisher_id");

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
		
		if( mPublisherId == null )
		{
			return;
		}
		
		// Width fills the container, and the height comes from the SDK's adHeightPixels for this
		// context.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, AdlantisUtils.adHeightPixels(mContext));

		mAdlantisAdView = new AdlantisView(mContext);

		mAdlantisAdView.setPublisherID(mPublisherId);

		// set targeting parameters
		AdlantisTargetingParameters param = new AdlantisTargetingParameters();

		// fixed targeting location
		Location location = new Location("");
		location.setLatitude(35.660319);
		location.setLongitude(139.729622);
		param.setLocation(location);

		mAdlantisAdView.setTargetingParams(param);
		// The callbacks use mGnuAdListener without a null check, so setGnuAdListener must run
		// before a request completes. GnuAdView does this before it posts the load.
		mAdlantisAdView.addRequestListener(new AdRequestListener() {

			@Override
			public void onFailedToReceiveAd(AdRequestNotifier notifier) {
				mGnuAdListener.onReceiveAdFailed();				
			}

			@Override
			public void onReceiveAd(AdRequestNotifier notifier) {
				mGnuAdListener.onReceiveAdSucceed();
				
			}

			@Override
			public void onTouchAd(AdRequestNotifier notifier) {
				mGnuAdListener.onClickAd();				
			}
			
		});
		addView(mAdlantisAdView, layoutParams);
		
		
	}

}
