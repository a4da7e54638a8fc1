package com.bratelor.BakeryShop;

import android.support.multidex.MultiDexApplication;

import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuUtil.GnuConfig;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuStat;

public class MyApplication extends MultiDexApplication
{

    @Override
    public void onCreate()
    {
        // GnuStat must be initialised first, because the next line reads the game id from it.
        GnuStat.getInstance().init(this);
        GnuConfig.init(GnuStat.getInstance().getMGameId());
        GnuLogger.logd("Gnu", "Application Launched");
        AdCodeTable.getInstance().init();
    }
}
