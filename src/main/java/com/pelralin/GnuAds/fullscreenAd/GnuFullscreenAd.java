/*
 * Chooses and runs a waterfall of fullscreen ad networks for one view id. The constructor starts
 * polling the shared AdCodeTable. Once the table has loaded, getAdCode collects the matching
 * fullscreen entries, and loadNextAd builds a network-specific container for the first usable one
 * and schedules its load. Whenever that container reports a load failure, the next entry is tried.
 * The internal listener sits between each container and the caller's listener, sending stats and
 * logs, while showFullscreenAd and isFullscreenAdAvailable act on whichever container is current.
 */
package com.pelralin.GnuAds.fullscreenAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuStat;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GnuFullscreenAd
{
	public static String FORMAT="fullscreen";
	private Context mContext;
	private GnuFullscreenAdListener mExternalGnuFullscreenAdListener;
	private GnuFullscreenAdContainer mGnuFullscreenAdContainer;
	private JSONArray adobject_list; 
	private int adobject_index=0;
	private String mViewId;
	private String mAdType;
	private boolean isFullscreenAdAvailable=false;
	private boolean mAutofireEnabled=false;
	/**
	 * Both Handlers are initialised before this body runs, so waitForAdCodeTable can post at once;
	 * they bind to the constructing thread's Looper, so this must run on a thread that has one.
	 */
	public GnuFullscreenAd(Context context, String viewId, GnuFullscreenAdListener FullscreenAdListener)
	{
		mContext=context;
		mExternalGnuFullscreenAdListener=FullscreenAdListener;
		mViewId=viewId;
		waitForAdCodeTable();
	}
	

	private final Handler waitAdCodeTableHandler = new Handler();
	    
    Runnable task = new Runnable() {
    	   public void run() {
    	       // Polls every 500 ms while the table is NOT_LOADED or LOADING. On LOAD_ERROR it
    	       // logs and stops reposting, so this instance never loads an ad; on LOAD_SUCCESS it
    	       // reads the table once.
    	       if(AdCodeTable.getInstance().getState()==AdCodeTable.ADCODETABLE_STATE.LOAD_SUCCESS) {
    	    	    waitAdCodeTableHandler.removeCallbacks(task);
    	    	    getAdCode();
    	       }else if(AdCodeTable.getInstance().getState()==AdCodeTable.ADCODETABLE_STATE.NOT_LOADED || AdCodeTable.getInstance().getState()==AdCodeTable.ADCODETABLE_STATE.LOADING ) {
    	            waitAdCodeTableHandler.postDelayed(this, 500);
    	        }else if(AdCodeTable.getInstance().getState()==AdCodeTable.ADCODETABLE_STATE.LOAD_ERROR) {
    	        	GnuLogger.logd("Gnu","AdCodeTable or GnuPluginLoader LOAD_ERROR");
    	        }
    	    }
    	};
    
	private void waitForAdCodeTable()
    {
		waitAdCodeTableHandler.postDelayed(task,10); 

    }	
	
	private void getAdCode()
    {
		JSONArray ja=AdCodeTable.getInstance().getJaAdCodeTable();
		// Returning here sets no container, so isFullscreenAdAvailable stays false.
		if(ja==null || ja.length()==0)
			return;
		adobject_list=new JSONArray();
		JSONObject jo;
		String joViewId,joFormat;
		int i=0;
		// Matching ignores case, e.g. view_id "Main" with format "FullScreen" matches mViewId
		// "main". A JSONException skips only that entry. mViewId must be non-null, because
		// compareToIgnoreCase would throw NullPointerException and only JSONException is caught.
		for(i=0;i<ja.length();i++)
		{
			try {			
				jo = ja.getJSONObject(i);
				if(jo.has("view_id")==false)
					continue;
				joViewId=jo.getString("view_id");
				if(joViewId==null || joViewId.length()==0)
					continue;
				if(jo.has("format")==false)
					continue;
				joFormat=jo.getString("format");
				if(joFormat==null || joFormat.length()==0)
					continue;
				
				if(joFormat.compareToIgnoreCase("fullscreen")==0 && joViewId.compareToIgnoreCase(mViewId)==0)
				{
					adobject_list.put(jo);
				}					
			} catch (JSONException e){
				e.printStackTrace();
			}			
		}
		
		// no entry for this view id: fall back to the wildcard entries
		if(adobject_list.length()==0)
		{
			// Wildcards count only when no exact entry exists: entries for "main" and "*" yield
			// just "main". Without has() checks, a missing key throws a caught JSONException, so
			// the entry is skipped as in the first pass.
			for(i=0;i<ja.length();i++)
			{
				try {			
					jo = ja.getJSONObject(i);
					joViewId=jo.getString("view_id");
					if(joViewId==null || joViewId.length()==0)
						continue;							
					joFormat=jo.getString("format");
					if(joFormat==null || joFormat.length()==0)
						continue;		
					if(joFormat.compareToIgnoreCase("fullscreen")==0 && joViewId.compareToIgnoreCase("*")==0)
					{
						adobject_list.put(jo);
					}										
				} catch (JSONException e){
					e.printStackTrace();
				}			
			}
		}
		
		if(adobject_list.length()>0)
		{
			try {
				adobject_index=0;
				loadNextAd();
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
    }

	/**
	 * The index advances before the entry is used, so every later call, whether a recursive skip
	 * or a failure callback, moves on; once the list is used up, it returns without any callback.
	 */
	private void loadNextAd() throws JSONException
	{
		String ad_type;
		if(adobject_list!=null && adobject_index<adobject_list.length())
		{
			JSONObject adobject = adobject_list.getJSONObject(adobject_index);
			adobject_index++;
			if(adobject.has("ad_type")==false)
			{
				loadNextAd();
				return;
			}
			ad_type=adobject.getString("ad_type");
			
			if(adobject.has("autofire_enabled")==true)
			{
				// Only entries with this key change the flag, so one without it keeps an earlier
				// entry's value; any value but 1 means false.
				mAutofireEnabled=adobject.getInt("autofire_enabled")==1;
			}
			
			mAdType=ad_type;
			// Cleared so that an unknown ad_type leaves no container from a previous entry.
			mGnuFullscreenAdContainer=null;

			// Unlike view_id and format, ad_type is case-sensitive: "Nend" finds no container.
			if(ad_type.compareTo("nend")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenNendAdContainer(mContext); 
			}else if(ad_type.compareTo("airpush")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenAirpushAdContainer(mContext);
			}else if(ad_type.compareTo("mmedia")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenMMediaAdContainer(mContext);
			}else if(ad_type.compareTo("inmobi")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenInmobiAdContainer(mContext);
			}else if(ad_type.compareTo("startapp")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenStartappAdContainer(mContext);
			}else if(ad_type.compareTo("applovin")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenApplovinAdContainer(mContext);
			}else if(ad_type.compareTo("smaato")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenSmaatoAdContainer(mContext);
			}else if(ad_type.compareTo("facebook")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenFacebookAdContainer(mContext);
			}else if(ad_type.compareTo("leadbolt")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenLeadboltAdContainer(mContext);
			}else if(ad_type.compareTo("admixer")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenAdmixerAdContainer(mContext);
			}else if(ad_type.compareTo("mopub")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenMopubAdContainer(mContext);
			}else if(ad_type.compareTo("medi8")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenMedi8AdContainer(mContext);
			}else if(ad_type.compareTo("amazon")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenAmazonAdContainer(mContext);
			}else if(ad_type.compareTo("googlegms")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenGoogleGmsAdContainer(mContext);
			}else if(ad_type.compareTo("adlantis")==0) {
				mGnuFullscreenAdContainer=new GnuFullscreenAdlantisAdContainer(mContext);
			}
			
			if(mGnuFullscreenAdContainer==null)
			{
				GnuLogger.logd("Gnu","cannot find container for view_id="+mViewId+", ad_type="+ad_type+", trying next ad");
				loadNextAd();
			}else
			{
				mGnuFullscreenAdContainer.setJSONObject(adobject);
				mGnuFullscreenAdContainer.setFullscreenAdListener(internalGnuFullscreenAdListener);
				
				// load_delay is in seconds and defaults to 0 when it is missing, e.g. 3 posts
				// loadAdTask after 3000 ms.
				int load_delay=0;
				try {
					load_delay = adobject.getInt("load_delay");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				loadAdsHandler.postDelayed(loadAdTask, load_delay*1000);
			}
		}
	}
	
	private final Handler loadAdsHandler = new Handler();
    
    Runnable loadAdTask = new Runnable() {
        public void run() {
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":loadAds");
        	mGnuFullscreenAdContainer.loadFullscreenAd();
        }
    };

	/**
	 * Each event is sent as a stat keyed by ad type and view id, logged, and forwarded to the
	 * caller's listener if one was given.
	 */
	private  GnuFullscreenAdListener internalGnuFullscreenAdListener=new GnuFullscreenAdListener() {

		public void onFullscreenAdLoadSuccess() {
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdLoadSuccess();

			isFullscreenAdAvailable=true;
			GnuStat.getInstance().sendStat("inter_load_success", mAdType+","+mViewId);
			
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onReceiveAdSucceed");
		}
		// The caller hears about every failed network, not only the last, before the waterfall
		// tries the next entry.
		public void onFullscreenAdLoadFailed() {
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdLoadFailed();

			GnuStat.getInstance().sendStat("inter_load_fail", mAdType+","+mViewId);
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onReceiveAdFailed");
			try {
				loadNextAd();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		public void onFullscreenAdStart()
		{
			GnuStat.getInstance().sendStat("inter_start", mAdType+","+mViewId);
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onAdStart");
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdStart();
		}
		public void onFullscreenAdEnd()
		{
			GnuStat.getInstance().sendStat("inter_end", mAdType+","+mViewId);
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onAdEnd");
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdEnd();
			
			// Stores the end time in milliseconds since the epoch; commit writes synchronously.
			SharedPreferences settings = mContext.getSharedPreferences("Gnu_INTER_ADS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong("lastshowinter", new Date().getTime());
			editor.commit();
		}
		public void onFullscreenAdClicked()
		{
			GnuStat.getInstance().sendStat("click_ad", mAdType+","+mViewId);
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onClickAd");	
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdClicked();
			
		}
		
		public void onFullscreenAdView(double watched, double length)
		{
			// The payload ends in watched/length, e.g. ",12.5/30.0".
			GnuStat.getInstance().sendStat("inter_watched", mAdType+","+mViewId+","+watched+'/'+length);
			GnuLogger.logd("GnuPlus",mAdType+","+FORMAT+","+mViewId+":onAdView");
			if(mExternalGnuFullscreenAdListener!=null)
				mExternalGnuFullscreenAdListener.onFullscreenAdView(watched,  length);
			
		}
	};	
	
	/**
	 * Silently does nothing when there is no container or no ad is ready.
	 */
	public void showFullscreenAd(boolean showCloseButton)
	{
		if(mGnuFullscreenAdContainer!=null && mGnuFullscreenAdContainer.isFullscreenAdAvailable())
			mGnuFullscreenAdContainer.showFullscreenAd(showCloseButton);
	}
	
	public boolean isFullscreenAdAvailable()
	{
		if(mGnuFullscreenAdContainer!=null)
			return mGnuFullscreenAdContainer.isFullscreenAdAvailable();
		else 
			return false;
	}

	public boolean isAutofireEnabled() {
		return mAutofireEnabled;
	}
	
}
