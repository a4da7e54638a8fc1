/*
 * Shows a banner slot that waits for the shared ad code table to load, picks the entries meant for
 * this view and tries them one at a time. It first takes entries whose format is "banner" and
 * whose view_id equals this view's id, ignoring case. Only if none match does it use entries whose
 * view_id is "*". Each candidate becomes a network-specific GnuAdContainer that is loaded after
 * its load_delay and added as a child. The shared adListener sends each result to GnuStat and, on
 * failure, moves loading to the next candidate through adobject_list and adobject_index.
 */
package com.pelralin.GnuAds.bannerAd;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuStat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GnuAdView extends RelativeLayout {

	/**
	 * Used only in log lines here; the matching in getAdCode compares against the literal
	 * "banner", so changing this value does not change which entries are picked.
	 */
	public static String FORMAT = "banner";

	/**
	 * Key compared with each entry's view_id; when the layout id cannot be resolved it is
	 * "not_found", which matches only an entry carrying that same view_id, so wildcard entries
	 * normally apply.
	 */
	private String mViewId;
	private Context mContext;
	private AttributeSet mAttrs;

	/**
	 * Candidates for this view in table order, which is also the order they are tried;
	 * adobject_index below points at the next one loadNextAd will take.
	 */
	private JSONArray adobject_list;

	private int adobject_index = 0;

	private GnuAdContainer mGnuAdContainer;
	private String mAdType;

	/**
	 * Takes the view id as given instead of reading it from the attributes; like the other
	 * constructor, it starts polling the ad code table straight away.
	 */
	public GnuAdView(Context context, AttributeSet attrs, String view_id) {
		super(context, attrs);
		mContext = context;
		mAttrs = attrs;

		mViewId = view_id;

		waitForAdCodeTable();
	}

	public GnuAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAttrs = attrs;

		mViewId = getViewId(context, attrs);

		waitForAdCodeTable();

	}

	private String getViewId(Context context, AttributeSet attrs) {
		int resid = -1;

		int resindex = -1;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).compareTo("id") == 0) {
				resindex = i;
			}
		}

		String view_id = "not_found";
		if (resindex != -1) {

			try {
				String ids = attrs.getAttributeValue(resindex).substring(1);
				resid = Integer.parseInt(ids);
				view_id = context.getResources().getResourceEntryName(resid);
			} catch (Exception e) {
			}
		}

		return view_id;
	}

	
	/** wait for ad code table */
	private final Handler waitAdCodeTableHandler = new Handler();
	/**
	 * Checks again every 500 ms while the table is not loaded or still loading. On success it
	 * loads the ad codes; on a load error it only logs and stops polling, so this view stays
	 * empty.
	 */
	Runnable task = new Runnable() {
		public void run() {

			if (AdCodeTable.getInstance().getState() == AdCodeTable.ADCODETABLE_STATE.LOAD_SUCCESS) {
				waitAdCodeTableHandler.removeCallbacks(task);
				getAdCode();
			} else if (AdCodeTable.getInstance().getState() == AdCodeTable.ADCODETABLE_STATE.NOT_LOADED
					|| AdCodeTable.getInstance().getState() == AdCodeTable.ADCODETABLE_STATE.LOADING) {
				waitAdCodeTableHandler.postDelayed(this, 500);
			} else if (AdCodeTable.getInstance().getState() == AdCodeTable.ADCODETABLE_STATE.LOAD_ERROR) {
				
				GnuLogger.logd("Gnu", "AdCodeTable.ADCODETABLE_STATE.LOAD_ERROR");				
			}

		}
	};
	
	
	private void waitForAdCodeTable() {
		

		// The first check runs 10 ms later on the thread whose Looper the no-argument Handler was
		// bound to, which is the thread that built this view.
		waitAdCodeTableHandler.postDelayed(task, 10);
		
	}

	
	/**
	 * Returns without loading anything when the table is null or has no entries, and builds a
	 * fresh candidate list otherwise.
	 */
	private void getAdCode() {

		JSONArray ja = AdCodeTable.getInstance().getJaAdCodeTable();
		if( ja == null )
		{
			return;
		}
		if( ja.length() == 0 )
		{
			return;
		}

		adobject_list = new JSONArray();

		// 1. look for View specific ad
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo;
			try {
				jo = ja.getJSONObject(i);
				// skip if no view_id
				if (!jo.has("view_id")) {
					continue;
				}
				String joViewId = jo.getString("view_id");
				// skip if view_id is null or empty
				if (joViewId == null || joViewId.length() == 0) {
					continue;
				}
				// skip if no format
				if (!jo.has("format")) {
					continue;
				}

				String joFormat = jo.getString("format");
				// skip if format is null or empty
				if (joFormat == null || joFormat.length() == 0) {
					continue;
				}

				// skip if not matching
				if (joFormat.compareToIgnoreCase("banner") != 0) {
					continue;
				}

				// skip if not this view
				if (joViewId.compareToIgnoreCase(mViewId) != 0) {
					continue;
				}

				// otherwise add
				adobject_list.put(jo);

			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
		}

		// 2. if not found, look for wildcard
		if (adobject_list.length() == 0) {
			// Unlike the first pass, this one does not call has(), so an entry missing view_id or
			// format makes getString throw; the entry is then logged and skipped.
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo;
				try {
					jo = ja.getJSONObject(i);

					String joViewId = jo.getString("view_id");
					// skip if is null or empty
					if (joViewId == null || joViewId.length() == 0) {
						continue;
					}

					String joFormat = jo.getString("format");
					// skip if is null or empty
					if (joFormat == null || joFormat.length() == 0) {
						continue;
					}

					// skip if not matching
					if (joFormat.compareToIgnoreCase("banner") != 0) {
						continue;
					}

					// skip if not wildcard
					if (joViewId.compareToIgnoreCase("*") != 0) {
						continue;
					}

					// otherwise add
					adobject_list.put(jo);

				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}

			}
		} // end wildcard

		// Loading always starts from the first candidate; when both passes found nothing, no
		// container is ever created.
		if (adobject_list.length() > 0) {
			try {
				adobject_index = 0;
				loadNextAd();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	private final Handler loadAdsHandler = new Handler();
	/**
	 * Runs after the delay that loadNextAd posts and reads mGnuAdContainer at that moment. The
	 * getParent check keeps a container that is already attached from being added a second time.
	 */
	Runnable loadAdTask = new Runnable() {
		public void run() {

			GnuLogger.logd("GnuPlus", mAdType + "," + FORMAT + "," + mViewId + ":loadAds");

			mGnuAdContainer.loadAds();
			
			if( mGnuAdContainer.getParent() == null )
			{
				addView(mGnuAdContainer);
			}
		}
	};

	/**
	 * Takes the entry at adobject_index and advances the index before anything else, so each entry
	 * is tried at most once. An entry without ad_type, or with an ad_type that matches no
	 * container below, recurses straight to the next entry. Once the index reaches the end of the
	 * list it returns and nothing more is loaded.
	 */
	private void loadNextAd() throws JSONException {

		if (adobject_list == null) {
			return;
		}

		if (adobject_index >= adobject_list.length()) {
			return;
		}

		JSONObject adobject = adobject_list.getJSONObject(adobject_index);
		adobject_index++;

		
		// skip if no ad_type
		if (!adobject.has("ad_type")) {
			loadNextAd();
			return;
		}

		String ad_type = adobject.getString("ad_type");

		mAdType = ad_type;
		
		// Cleared so that an unmatched ad_type is detected below instead of reusing the previous
		// attempt's container.
		mGnuAdContainer = null;
		if (ad_type.compareTo("nend") == 0) {
			mGnuAdContainer = new GnuNendAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("airpush") == 0) {
			mGnuAdContainer = new GnuAirpushAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("mmedia") == 0) {
			mGnuAdContainer = new GnuMMediaAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("inmobi") == 0) {
			mGnuAdContainer = new GnuInmobiAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("adlantis") == 0) {
			mGnuAdContainer = new GnuAdlantisAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("leadbolt") == 0) {
			mGnuAdContainer = new GnuLeadboltAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("startapp") == 0) {
			mGnuAdContainer = new GnuStartappAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("facebook") == 0) {
			mGnuAdContainer = new GnuFacebookAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("adstir") == 0) {
			mGnuAdContainer = new GnuAdstirAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("smaato") == 0) {
			mGnuAdContainer = new GnuSmaatoAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("mopub") == 0) {
			mGnuAdContainer = new GnuMopubAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("admixer") == 0) {
			mGnuAdContainer = new GnuAdmixerAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("medi8") == 0) {
			mGnuAdContainer = new GnuMedi8AdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("amazon") == 0) {
			mGnuAdContainer = new GnuAmazonAdContainer(mContext, mAttrs);
		} else if (ad_type.compareTo("googlegms") == 0) {
			mGnuAdContainer = new GnuGoogleGmsAdContainer(mContext, mAttrs);
		}


		if (mGnuAdContainer == null) {
			GnuLogger.logd("GnuPlus", "cannot find container for view_id="	+ mViewId + ", ad_type=" + ad_type + ", trying next ad");
			loadNextAd();
			return;
		}

		mGnuAdContainer.setJSONObject(adobject);
		mGnuAdContainer.setGnuAdListener(adListener);

		// load_delay is in seconds; if it is missing or not an integer the value stays 0 and the
		// load is posted at once. For example load_delay 3 posts loadAdTask 3000 ms later.
		int load_delay = 0;
		try {
			load_delay = adobject.getInt("load_delay");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		loadAdsHandler.postDelayed(loadAdTask, load_delay * 1000);

	}

	/**
	 * Shared by every container this view creates. Each callback reports mAdType and mViewId,
	 * which describe the attempt most recently started by loadNextAd.
	 */
	GnuAdListener adListener = new GnuAdListener() {

		@Override
		public void onReceiveAdSucceed() {

			GnuLogger.logd("GnuPlus", mAdType + "," + FORMAT + "," + mViewId + ":onReceiveAdSucceed");

			GnuStat.getInstance().sendStat(GnuStat.action_received_ad, mAdType + "," + mViewId);
				
		}

		@Override
		public void onReceiveAdFailed() {

			GnuLogger.logd("GnuPlus", mAdType + "," + FORMAT + "," + mViewId + ":onReceiveAdFailed");

			GnuStat.getInstance().sendStat(GnuStat.action_failed_ad, mAdType + "," + mViewId);

			// A failed load is taken out of this view and moves on to the next candidate; once the
			// list is used up, no further load is attempted.
			removeView(mGnuAdContainer);
			try {
				loadNextAd();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

		@Override
		public void onClickAd() {

			GnuLogger.logd("GnuPlus", mAdType + "," + FORMAT + "," + mViewId + ":onClickAd");

			GnuStat.getInstance().sendStat(GnuStat.action_click_ad, mAdType + "," + mViewId);
		}
	};

}
