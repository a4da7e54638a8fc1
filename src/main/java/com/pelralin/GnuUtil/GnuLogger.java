package com.pelralin.GnuUtil;

import android.util.Log;

/**
 * Debug log that writes only while GnuConfig is in debug mode.
 */
public class GnuLogger {

	public static void logd(String tag, String msg) {
		// The mode is checked on each call, so a change takes effect at once.
		if (GnuConfig.isDebug()) {
			Log.d(tag, msg);
		}
	}
}
