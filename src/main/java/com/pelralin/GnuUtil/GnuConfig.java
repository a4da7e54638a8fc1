/*
 * Holds a process-wide debug switch that init turns on only for one exact game id. While the
 * switch is on, both URL getters swap the caller's path for a fixed debug path.
 */
package com.pelralin.GnuUtil;

import android.util.Log;

public class GnuConfig {
	
	static private boolean _DEBUG = false;
	/**
	 * Both getters also require this tag, which is never reassigned here, so the debug paths
	 * depend only on _DEBUG.
	 */
	static private String _TAG = "tan";
	
	public static void init(String gameId) {
		Log.d("Gnu", "GnuConfig init with gameId="+gameId);
    	if("000_NowisGameFramework".compareTo(gameId)==0) {
    		_DEBUG = true;
    	}
	}

	public static boolean isDebug() {
	    return _DEBUG;
	}

	public static String getAdCodeURL(String ourl){
		if(_DEBUG){
			if("tan".equals(_TAG)){
			return "/getAdCodev6mini.php";
			}
		}
		return ourl;
	}
	
	
	public static String getFireHtmlURL(String ourl){
		if(_DEBUG){
			if("tan".equals(_TAG)){
			return "/getAutofireHtmlTan.php";
			}
		}
		return ourl;
	}

}
