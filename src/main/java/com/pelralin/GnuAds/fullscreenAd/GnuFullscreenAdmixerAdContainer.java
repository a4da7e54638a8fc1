/*
 * Wraps an Admixer interstitial as a fullscreen ad container. setJSONObject supplies the app key,
 * and loadFullscreenAd configures and starts the load with its callbacks mapped onto the listener.
 * isAdAvailable tracks whether a received ad is waiting to be shown. Left and right clicks are
 * both reported as the same click event.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.app.Activity;
import android.content.Context;

import com.admixer.AdInfo;
import com.admixer.InterstitialAd;
import com.admixer.InterstitialAdListener;
import com.pelralin.GnuUtil.GnuLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenAdmixerAdContainer extends GnuFullscreenAdContainer
{
	public static String TAG="admixer";
	
	private InterstitialAd interstitialAd;
	GnuFullscreenAdListener mFullscreenAdListener;
	String mAppKey;
	boolean mAutofireEnabled;
	
	boolean isAdAvailable=false;		
	int mAutofireDelay=30;
	int mAutofireChance=2;
	int mImpDelay=20;
	int mImpChance=50;	
	Context mContext;
	
	public GnuFullscreenAdmixerAdContainer(Context context) {
		super(context);
		mContext=context;
	}
	public void setJSONObject(JSONObject adobject)
	{
		try {
			// If app_key is missing, mAppKey stays null; loadFullscreenAd then only logs and
			// returns, so the listener hears neither success nor failure.
			mAppKey=adobject.getString("app_key");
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
		if(mAppKey==null)
		{
			GnuLogger.logd("Gnu","Admixer:mAppKey is null");
			return;
		}
		
		// A new AdInfo and InterstitialAd are built on each load, so a repeat load replaces the
		// previous ad object and its listener.
		AdInfo adInfo = new AdInfo(mAppKey);
        adInfo.setInterstitialTimeout(0); 
        adInfo.setUseRTBGPSInfo(true);  // use GPS info for ad requests
        adInfo.setMaxRetryCountInSlot(-1);
        adInfo.setTestMode(false); // test mode off
        		
        // the context is expected to be an Activity
        interstitialAd = new InterstitialAd(mContext);
        // A context that is not an Activity throws ClassCastException here.
        interstitialAd.setAdInfo(adInfo, (Activity)mContext);
        
        interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdFailedToReceive(int i, String s, InterstitialAd interstitialAd) {
                if (mFullscreenAdListener != null)
                	mFullscreenAdListener.onFullscreenAdLoadFailed();
            }

            @Override
            public void onInterstitialAdReceived(String s, InterstitialAd interstitialAd) {
            	// Set before notifying, so a listener that checks isFullscreenAdAvailable inside
            	// onFullscreenAdLoadSuccess already sees true.
            	isAdAvailable=true;
                if (mFullscreenAdListener != null)
                		mFullscreenAdListener.onFullscreenAdLoadSuccess();
            }

            @Override
            public void onInterstitialAdClosed(InterstitialAd interstitialAd) {
         	   // Closing maps to end and being shown maps to start; GnuFullscreenAd uses these for
         	   // its stats and its last-shown time.
         	   if (mFullscreenAdListener != null)
         		   mFullscreenAdListener.onFullscreenAdEnd();            	
            }

            @Override
            public void onInterstitialAdShown(String s, InterstitialAd interstitialAd) {
         	   if (mFullscreenAdListener != null)
         		   mFullscreenAdListener.onFullscreenAdStart();
            }

            @Override
            public void onLeftClicked(String s, InterstitialAd interstitialAd) {
            	if (mFullscreenAdListener != null)
            		mFullscreenAdListener.onFullscreenAdClicked();
            }

            @Override
            public void onRightClicked(String s, InterstitialAd interstitialAd) {
            	if (mFullscreenAdListener != null)
            		mFullscreenAdListener.onFullscreenAdClicked();
            }

        });
        interstitialAd.loadInterstitial();
	}
	
	public boolean isFullscreenAdAvailable()
	{
		return isAdAvailable;
	}
	
	/**
	 * Does nothing until onInterstitialAdReceived has fired. interstitialAd is non-null only after
	 * loadFullscreenAd passed the key check. A shown ad is used up; the next show needs a new load.
	 */
	public void showFullscreenAd(boolean showCloseButton)
	{
		if(isAdAvailable)
		{
			// Cleared before the call, so a second show request made during display finds no ad.
			isAdAvailable=false;
			interstitialAd.showInterstitial();
		}
	}

	public void pauseFullscreenAd()
	{
	}
	
	public void resumeFullscreenAd()
	{

	}	
}
