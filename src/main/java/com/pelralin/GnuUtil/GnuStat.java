/*
 * Singleton that gathers device, app and screen details once in init and reports actions to a
 * stats endpoint. init reads the Android ID, manifest meta-data, package info, a WebView user
 * agent and display metrics into fields. sendStat joins those fields with an action and a remark
 * into a query-style string. It passes that string to GnuHttpClient with a URL built from two
 * strings decoded by GnuStringEncoder.pop. mContext is null until init or setMContext runs:
 * sendStat then does nothing, while the manifest and package helpers dereference it.
 */
package com.pelralin.GnuUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GnuStat {
	/**
	 * Created by the first getInstance call and then reused for the rest of the process.
	 */
	protected static GnuStat _instance;

	/**
	 * Encoded base of the stats URL; sendStat decodes it with GnuStringEncoder.pop and appends the
	 * decoded file part.
	 */
	static String ENCODED_BASE_STAT_URL = "05151a195c4a5c0719001a470f00161d4302014615111200";

	/**
	 * The action_* strings are the values sendStat puts in its action field.
	 */
	public static String action_launch = "launch";
	public static String action_start_game = "start_game";
	public static String action_alive = "alive";
	public static String action_received_ad = "received_ad";
	public static String action_failed_ad = "failed_ad";
	public static String action_click_ad = "click_ad";
	public static String action_receivedRecommend = "received_recommend";

	public static String action_new = "new";
	public static String action_refer = "refer";

	public static String action_installFlash = "install_flash";
	public static String action_denyFlash = "deny_flash";
	public static String action_installAppStore = "install_appstore";
	public static String action_denyAppStore = "deny_appstore";

	public static String action_daily = "daily";
	public static String action_help = "help";
	public static String action_exit = "exit";
	public static String action_uninstall = "uninstall";

	public static String action_rateus = "rateus";

	public static String action_download_exit = "download_exit";
	public static String action_download_recommend = "download_recommend";
	public static String action_download_more_games = "download_more_games";
	public static String action_download_friend_favourite = "download_friend_favourite";
	public static String action_download_friend_list = "download_friend_list";
	public static String action_view_more_games = "view_more_games";
	public static String action_view_recommend_games = "view_recommend_games";
	public static String action_view_friend_favourite = "view_friend_favourite";
	public static String action_view_friend_list = "view_friend_list";

	public static String action_fb_login = "fb_login";
	public static String action_fb_logout = "fb_logout";
	public static String action_fb_post = "fb_post";
	public static String action_fb_invite = "fb_invite";

	public static String action_ok_flash = "ok_flash";
	public static String action_fail_flash = "fail_flash";
	
	/**
	 * Inner (non-static) class, so each record needs an enclosing GnuStat; it pairs an ad display
	 * time and game id with a clicked flag.
	 */
	public class GnuAdRecord {
		Date displayed_time;
		String game_id;
		boolean clicked;

		public GnuAdRecord(Date displayed_time, String game_id, boolean clicked) {
			this.displayed_time = displayed_time;
			this.game_id = game_id;
			this.clicked = clicked;
		}
	}

	/**
	 * Static, so init runs its body once per process: a later call with another context is
	 * ignored.
	 */
	protected static boolean initialized = false;
	Context mContext;

	String mLayout;
	String mDeviceId;
	String mGameId;
	String mVersion;
	String mPackageName;
	String mRegionId;
	String mShowAd;
	String mAdPublisher;
	int mBinType;
	/**
	 * Epoch seconds taken from the GNU_BUILD_TIME meta-data; stays 0 when that key is absent.
	 */
	int mBuildTime;
	
	String mChannelId;
	String mEmail;
	/**
	 * Kept until init replaces it with the WebView user agent.
	 */
	String mLocalUserAgentString = "default ua";
	/**
	 * Screen size in density-independent units plus the density; all stay 0 until init.
	 */
	float mWidth = 0;
	float mHeight = 0;
	float mDensity = 0;
	
	long mTimeSinceFirstLaunch;
	Locale mOriginalLocale;
	
	ArrayList<GnuAdRecord> mGnuAdRecordList;
	
	public String getMLayout() {
		return mLayout;
	}

	public void setMLayout(String mLayout) {
		this.mLayout = mLayout;
	}

	public Context getMContext() {
		return mContext;
	}

	public void setMContext(Context mContext) {
		this.mContext = mContext;
	}

	public String getMDeviceId() {
		return mDeviceId;
	}

	public void setMDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}

	public String getMRegionId() {
		return mRegionId;
	}

	public void setMRegionId(String mRegionId) {
		this.mRegionId = mRegionId;
	}

	public String getMGameId() {
		return mGameId;
	}

	public void setMGameId(String mGameId) {
		this.mGameId = mGameId;
	}

	public String getMChannelId() {
		return mChannelId;
	}

	public void setMChannelId(String mChannelId) {
		this.mChannelId = mChannelId;
	}


	public String getMShowAd() {
		return mShowAd;
	}

	public String getAdPublisher() {
		return mAdPublisher;
	}

	public void setMShowAd(String mShowAd) {
		this.mShowAd = mShowAd;
	}

	public String getMVersion() {
		return mVersion;
	}

	public void setMVersion(String mVersion) {
		this.mVersion = mVersion;
	}

	public long getMTimeSinceFirstLaunch() {
		return mTimeSinceFirstLaunch;
	}

	public void setMTimeSinceFirstLaunch(long mTimeSinceFirstLaunch) {
		this.mTimeSinceFirstLaunch = mTimeSinceFirstLaunch;
	}

	public Locale getMOriginalLocale() {
		// Falls back to the current default locale when init has not yet captured one.
		return (mOriginalLocale == null) ? Locale.getDefault():mOriginalLocale;
	}
	
	public int getMBinType() {
		return mBinType;
	}

	public void setMBinType(int mBinType) {
		this.mBinType = mBinType;
	}

	protected GnuStat() {

	}

	/**
	 * Current epoch seconds minus mBuildTime: at 5000 s with a build time of 4000 the result is
	 * 1000. With no build time set it is the whole epoch seconds.
	 */
	public long getSecondSinceBuild(){
		
		Date now = new Date();
		
		GnuLogger.logd("Gnu", "now.getTime()/1000 =" + now.getTime()/1000 + " , mBuildTime = " + mBuildTime);

		return (now.getTime()/1000 - mBuildTime);
	}
	
	public static GnuStat getInstance() {
		if (_instance==null) {
			_instance = new GnuStat();
		}
		return _instance;
	}

	public void init(Context context) {
		if (!initialized) {
			initialized = true;

			mContext = context;

			// ANDROID_ID is the per-device identifier sent as device_id.
			mDeviceId = Secure.getString(mContext.getContentResolver(),
					Secure.ANDROID_ID);
			// These defaults survive only if the package lookup below throws
			// NameNotFoundException.
			mRegionId = "unknown";

			mGameId = "";
			mChannelId = "";
			mBuildTime = 0;
			// from the manifest meta-data

			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo app;
			try {
				app = pm.getApplicationInfo(mContext.getPackageName(),
						PackageManager.GET_META_DATA);
				// metaData is null when the manifest declares no meta-data, and the
				// NullPointerException from the next line is not caught here.
				Bundle bundle = app.metaData;
				mGameId = bundle.getString("GNU_GAME_ID");
				mChannelId = bundle.getString("GNU_CHANNEL_ID");
				mShowAd = bundle.getString("GNU_SHOW_AD");
				mAdPublisher = bundle.getString("GNU_AD_PUBLISHER");
				// A missing GNU_BIN_TYPE gives 0; missing string keys leave their fields null.
				mBinType = bundle.getInt("GNU_BIN_TYPE", 0);
				mLayout = bundle.getString("GNU_LAYOUT");
				// The value must be stored as integer meta-data; a missing key gives 0.
				mBuildTime = bundle.getInt("GNU_BUILD_TIME");

				
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			
			mVersion = getVersionName();
			mPackageName = getPackageName();
			
			// Captured only while still null, so the first locale seen is kept.
			if(mOriginalLocale == null){
				mOriginalLocale = Locale.getDefault();
			}
			
			// A throwaway WebView supplies the browser user agent; creating it needs a thread
			// allowed to build views, normally the UI thread.
			WebView wv = new WebView(context); 
			mLocalUserAgentString = wv.getSettings().getUserAgentString();

		    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		    // Pixels divided by density give dp: 1080 px at density 3.0 gives 360.
		    mHeight = metrics.heightPixels / metrics.density;
		    mWidth = metrics.widthPixels / metrics.density; 

		    mDensity = metrics.density;
		    
		}
	}
	
	public String getLocalUserAgentString(){
		return mLocalUserAgentString;
	}
	
	public float getHeight(){
		return mHeight;
	}
	
	public float getWidth(){
		return mWidth;
	}
	
	public float getDensity(){
		return mDensity;
	}
	
	public String getMPackageName() {
		return mPackageName;
	}
	
	public void setMPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}
	
	private String getVersionName() {
		String s = "";
		try {
			// ComponentName(Context, Class) takes its package from the context, so this is the
			// app's package, not this library's.
			ComponentName comp = new ComponentName(mContext, GnuStat.class);
			PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			// Stays an empty string when the package lookup fails.
			s = pinfo.versionName;
		} catch (NameNotFoundException e) {
		}
		return s;
	}

	private String getPackageName() {
		ComponentName comp = new ComponentName(mContext, GnuStat.class);
		return comp.getPackageName();
	}

	/**
	 * Sends the action with an empty remark.
	 */
	public void sendStat(String action) {
		sendStat(action, "");
	}

	public void sendStat(String action, String remark) {

		// Stats sent before init or setMContext are dropped silently.
		if (mContext != null) {

			// Values are concatenated as they are, with no escaping in this method, and null
			// fields appear as the text "null".
			String data = "game_id=" + mGameId + "&device_id=" + mDeviceId
					+ "&region=" + mRegionId
					+ "&channel=" + mChannelId
					+ "&version=" + mVersion
					+ "&action=" + action 
					+ "&packageName=" + getPackageName() 
					+ "&showAd=" + mShowAd
					+ "&android_os=" + android.os.Build.VERSION.RELEASE
					+ "&build_model=" + android.os.Build.MODEL
					+ "&build_board=" + android.os.Build.BOARD
					+ "&build_brand=" + android.os.Build.BRAND
					+ "&build_CPU_abi=" + android.os.Build.CPU_ABI
					+ "&build_device=" + android.os.Build.DEVICE
					+ "&build_display=" + android.os.Build.DISPLAY
					+ "&remark=" + remark
					+ "&user_agent=" + mLocalUserAgentString
					+ "&u_h=" + mHeight
					+ "&u_w=" + mWidth
					+ "&u_d=" + mDensity;

			// Encoded file part of the URL, decoded and appended to the base below.
			String encoded_file = "42121a08124b031c1d";
			
			String url = GnuStringEncoder.getInstance().pop(ENCODED_BASE_STAT_URL) + GnuStringEncoder.getInstance().pop(encoded_file);

			// A new client is made for every stat sent.
			GnuHttpClient client = new GnuHttpClient();
			client.sendEncodedHttpRequest(url, data);
		}
	}


	

	/**
	 * Rereads the manifest on every call: a missing key returns null, and "" comes back only when
	 * the package lookup fails.
	 */
	public String getResourceBundle(String key) {
		PackageManager pm = mContext.getPackageManager();
		ApplicationInfo app;
		String result = "";
		try {
			app = pm.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			result = bundle.getString(key);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * -1 comes back only when the package lookup fails; a missing key gives 0.
	 */
	public int getResourceBundleAsInt(String key) {
		PackageManager pm = mContext.getPackageManager();
		ApplicationInfo app;
		int result = -1;
		try {
			app = pm.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			result = bundle.getInt(key);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * Packages whose versionName is null are skipped unless getSysPackages is true. Each name is
	 * encoded with push, and an encoding failure drops only that package.
	 */
	public ArrayList<String> getInstalledApps(boolean getSysPackages) {
		ArrayList<String> res = new ArrayList<String>();
		List<PackageInfo> packs = mContext.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if ((!getSysPackages) && (p.versionName == null)) {
				continue;
			}

			try {
				res.add(GnuStringEncoder.getInstance().push(p.packageName));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return res;
	}

	/**
	 * Each encoded name is prefixed with ":", so two names a and b give ":a:b" and an empty list
	 * gives "".
	 */
	public String getInstallAppsString(boolean getSysPackages) {
		ArrayList<String> pkgs = getInstalledApps(false);
		String ret = "";
		if (pkgs == null) {
			return ret;
		}

		for (Iterator<String> iter = pkgs.iterator(); iter.hasNext();) {
			ret = ret + ":" + iter.next();
		}

		return ret;
	}

	
}
