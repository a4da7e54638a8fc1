/*
 * Fetches this game's ad entries from the ad server. init sets LOADING, builds the URL and form
 * data on the calling thread, and then posts them from a new thread that stores the parsed JSON
 * array and a final state. Calling init again starts another fetch, and the earlier table stays
 * until a new one replaces it.
 */
package com.pelralin.GnuAds.commonAd;

import com.bratelor.BakeryShop.GnuGameList;
import com.pelralin.GnuUtil.GnuConfig;
import com.pelralin.GnuUtil.GnuHttpClient;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuStat;
import com.pelralin.GnuUtil.GnuStringEncoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The ad entries of this game, asked of the ad server once at launch. GnuAdView and
 * GnuFullscreenAd poll getState until the table is loaded.
 */
public class AdCodeTable {

	public enum ADCODETABLE_STATE {
		NOT_LOADED, LOADING, LOAD_SUCCESS, LOAD_ERROR
	}

	/**
	 * Passed to GnuConfig.getAdCodeURL, and the result is appended to the decoded base URL.
	 */
	static String AD_CODE_FILE = "/getAdCode.php";

	private static AdCodeTable _instance;

	/**
	 * Volatile, so the state and table written by the worker thread are seen by threads that poll.
	 */
	private volatile ADCODETABLE_STATE mState = ADCODETABLE_STATE.NOT_LOADED;
	private volatile JSONArray mJaAdCodeTable;

	public static AdCodeTable getInstance() {
		if (_instance == null) {
			_instance = new AdCodeTable();
		}
		return _instance;
	}

	public ADCODETABLE_STATE getState() {
		return mState;
	}

	public JSONArray getJaAdCodeTable() {
		return mJaAdCodeTable;
	}

	/**
	 * A JSON array answer gives LOAD_SUCCESS; no answer or anything else gives LOAD_ERROR.
	 */
	public void init() {
		// Set before the thread starts, so a poll right after init sees LOADING, not NOT_LOADED.
		mState = ADCODETABLE_STATE.LOADING;
		GnuStat stat = GnuStat.getInstance();
		final String url = GnuStringEncoder.getInstance().pop(GnuGameList.ENCODED_BASE_AD_URL)
				+ GnuConfig.getAdCodeURL(AD_CODE_FILE);
		final String data = "game_id=" + stat.getMGameId()
				+ "&lang=" + stat.getMOriginalLocale().getLanguage()
				+ "&ad_id=" + stat.getMShowAd()
				+ "&channel_id=" + stat.getMChannelId()
				+ "&version=" + stat.getMVersion();
		new Thread(new Runnable() {
			public void run() {
				String received = new GnuHttpClient().postHttpRequest(url, data);
				if (received != null) {
					try {
						// The table is written before the state, so a reader that sees
						// LOAD_SUCCESS also sees this array.
						mJaAdCodeTable = new JSONArray(received);
						mState = ADCODETABLE_STATE.LOAD_SUCCESS;
						// The return skips the LOAD_ERROR assignment below.
						return;
					} catch (JSONException e) {
						GnuLogger.logd("Gnu", "AdCodeTable is no JSON array: " + e.getMessage());
					}
				}
				mState = ADCODETABLE_STATE.LOAD_ERROR;
			}
		}).start();
	}
}
