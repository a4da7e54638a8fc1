/*
 * Serves as one banner candidate by setting the SDK's static AdConfig from the ad entry's app_id
 * and ad_code, then starting a banner through the SDK's Main class. Loaded, clicked and failure
 * callbacks go to the parent's GnuAdListener, while the others only log or do nothing. loadAds
 * adds no child view to this container itself.
 */
package com.pelralin.GnuAds.bannerAd;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.pelralin.GnuUtil.GnuLogger;
import com.nmwbjo.sygszp115181.AdConfig;
import com.nmwbjo.sygszp115181.AdListener;
import com.nmwbjo.sygszp115181.Main;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuAirpushAdContainer extends GnuAdContainer {

	public static String TAG = "airpush";
	Context mContext;
	
	String mPublisherId;
	int mAppId = 0;	

	GnuAdListener mGnuAdListener;

	boolean mAutofireEnabled;
	int mAutofireDelay = 30;
	int mAutofireChance = 2;

	public GnuAirpushAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

	}

	/**
	 * Logs the whole entry, then reads ad_code as the API key. If ad_code is missing, app_id is
	 * not read either, so mPublisherId stays null and loadAds stops at its first check.
	 */
	@Override
	public void setJSONObject(JSONObject adobject) {

		try {

			GnuLogger.logd("Gnu",TAG + ":setJSONObject" + adobject.toString());
			
			mPublisherId = adobject.getString("ad_code");
			mAppId = adobject.getInt("app_id");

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
		
		if (mPublisherId == null) {
			GnuLogger.logd("Gnu",TAG + ":mPublisherId is null");
			return;
		}

		// mAppId starts at 0, so 0 here means app_id was missing or could not be read. The load is
		// then skipped without any result being reported to the parent.
		if( mAppId == 0 )
		{
			GnuLogger.logd("Gnu",TAG + ":mAppId is 0");
			return;			
		}
		
		// These are static setters, so the values apply to the SDK as a whole and are overwritten
		// by each later loadAds call, including the listener set below.
		AdConfig.setAppId(mAppId);
		AdConfig.setApiKey(mPublisherId);
		AdConfig.setCachingEnabled(true);	
		AdConfig.setPlacementId(0);
		AdConfig.setTestMode(false);

		// noAdListener, onAdError and onIntegrationError report a failure, so the parent moves on.
		// The calls to mGnuAdListener are unguarded, so the listener must be set first.
		AdConfig.setAdListener(new AdListener() {
			
			@Override
			public void onIntegrationError(String error) {
				GnuLogger.logd("Gnu",TAG + ":onAdLoadingListener " + error);				
				mGnuAdListener.onReceiveAdFailed();
			}
			
			@Override
			public void onCloseListener() {
				// do nothing
				
			}
			
			@Override
			public void onAdShowing() {
				// do nothing
				
			}
			
			@Override
			public void onAdLoadingListener() {
				GnuLogger.logd("Gnu",TAG + ":onAdLoadingListener ");				
			}
			
			@Override
			public void onAdLoadedListener() {			
				mGnuAdListener.onReceiveAdSucceed();			
				GnuLogger.logd("Gnu",TAG + ":onReceiveAdSucceed ");				

			}
			
			@Override
			public void onAdExpandedListner() {
				// do nothing
				
			}
			
			@Override
			public void onAdError(String error) {
				GnuLogger.logd("Gnu",TAG + ":onAdError " + error);				
				mGnuAdListener.onReceiveAdFailed();
			}
			
			@Override
			public void onAdClosed() {
				// do nothing
				
			}
			
			@Override
			public void onAdClickedListener() {
				mGnuAdListener.onClickAd();			
				GnuLogger.logd("Gnu",TAG + ":onAdClickedListener");				

				
			}
			
			@Override
			public void onAdCached(AdConfig.AdType adType) {
				GnuLogger.logd("Gnu",TAG + ":onAdCached");	
				
			}
			
			@Override
			public void noAdListener() {
				mGnuAdListener.onReceiveAdFailed();					
				GnuLogger.logd("Gnu",TAG + ":noAdListener");				
			}
		});
		
		// Both calls cast the context to Activity, so this container must be created with an
		// Activity context.
		Main main = new Main((Activity) mContext);
		main.start360BannerAd((Activity) mContext);
	
		
	}
	



}
