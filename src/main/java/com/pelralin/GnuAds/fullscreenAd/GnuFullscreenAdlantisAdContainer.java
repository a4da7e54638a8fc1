/*
 * Wraps an Adlantis interstitial as a fullscreen ad container. setJSONObject must run before
 * loadFullscreenAd, which creates the ad, attaches a listener and asks it to show at once.
 * Receive, failure and touch events reach the listener, but present and dismiss are not forwarded,
 * so this class never reports start or end.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;
import android.location.Location;

import com.pelralin.GnuUtil.GnuLogger;

import jp.adlantis.android.AdRequestNotifier;
import jp.adlantis.android.AdlantisInterstitialAd;
import jp.adlantis.android.AdlantisTargetingParameters;
import jp.adlantis.android.InterstitialAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenAdlantisAdContainer extends GnuFullscreenAdContainer
{	
	private AdlantisInterstitialAd interstitialAd;
	GnuFullscreenAdListener mFullscreenAdListener;
	String mPublisherId;
	boolean mAutofireEnabled;
	int mAutofireDelay=30;
	int mAutofireChance=2;
	int mImpDelay=20;
	int mImpChance=50;
	boolean isAdAvailable=false;
	Context mContext;
	
	public GnuFullscreenAdlantisAdContainer(Context context) {
		super(context);
		mContext=context;
	}
	public void setJSONObject(JSONObject adobject)
	{
		try {
			// If publisher_id is missing, mPublisherId stays null; loadFullscreenAd then returns
			// without calling the listener, so no failure reaches the waterfall.
			mPublisherId=adobject.getString("publisher_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void setFullscreenAdListener(GnuFullscreenAdListener listener)
	{
		mFullscreenAdListener=listener;
	}
	public void loadFullscreenAd()
	{
		if(mPublisherId==null)
		{
			GnuLogger.logd("Gnu","Adlantis:mPublisherId is null");
			return;
		}
		// A new ad object is built on every call, replacing any earlier one.
		interstitialAd = new AdlantisInterstitialAd(mContext, mPublisherId);
		AdlantisTargetingParameters params = new AdlantisTargetingParameters();
		// fixed targeting location
		Location currentLocation = new Location("");
		currentLocation.setLatitude(35.660319);
		currentLocation.setLongitude(139.729622);
		params.setLocation(currentLocation);
		interstitialAd.setTargetingParams(params);
		interstitialAd.addRequestListener(new InterstitialAdListener() {
		    
		    public void onPresentScreen(AdRequestNotifier adRequestNotifier) {

		    }
		    
		    public void onFailedToReceiveAd(AdRequestNotifier adRequestNotifier) {
		    	if(mFullscreenAdListener!=null)
		    		mFullscreenAdListener.onFullscreenAdLoadFailed();
		    	
				GnuLogger.logd("Gnu","Adlantis:onFailedToReceiveAd ");
		    }
		    
		    public void onDismissScreen(AdRequestNotifier adRequestNotifier) {

		    }
		    
		    public void onReceiveAd(AdRequestNotifier adRequestNotifier) {
		    	// This class never clears the flag, so it stays true after the first received ad.
		    	isAdAvailable=true;
				GnuLogger.logd("Gnu","Adlantis:onReceiveAd ");
		    	if(mFullscreenAdListener!=null)
		    		mFullscreenAdListener.onFullscreenAdLoadSuccess();
		    }
		    
		    public void onTouchAd(AdRequestNotifier adRequestNotifier) {
		    	if(mFullscreenAdListener!=null)
		    		mFullscreenAdListener.onFullscreenAdClicked();
		    }
		});
		interstitialAd.show();
	}
	
	public boolean isFullscreenAdAvailable()
	{
		return isAdAvailable;
	}
	
	/**
	 * Display is requested by the show() call in loadFullscreenAd, not here.
	 */
	public void showFullscreenAd(boolean showCloseButton)
	{

	}

	public void pauseFullscreenAd()
	{
	}
	
	public void resumeFullscreenAd()
	{

	}	
}
