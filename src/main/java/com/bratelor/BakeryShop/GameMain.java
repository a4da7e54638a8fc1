package com.bratelor.BakeryShop;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelralin.GnuAds.bannerAd.GnuAdView;
import com.pelralin.GnuAds.fullscreenAd.GnuFullscreenAd;
import com.pelralin.GnuAds.fullscreenAd.GnuFullscreenAdListener;
import com.pelralin.GnuUtil.GnuStat;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Cocos2d-x host activity: stores device and build values in the prefs file, adds a banner and a
 * full-screen ad, then initialises Cocos2dxHelper.
 */
public class GameMain extends Cocos2dxActivity
{
    /**
     * Set in onCreate before the ad setup, which reads it instead of this.
     */
    public static GameMain _instance;
    public static String SHARE_TEXT = "Let's make Cake Together, available at http://goo.gl/02lXrO";
    public GnuAdView adView;
    public boolean canShowFullscreenAd = false;
    public GnuFullscreenAd fullscreenAd;

    /**
     * The native engine must be loaded before any native call; if the normal library search fails,
     * it is loaded by absolute path from the app's data directory.
     */
    static
    {
        try
        {
            System.loadLibrary("cocos2dcpp");
        }
        catch (UnsatisfiedLinkError e)
        {
            System.load("/data/data/com.bratelor.BakeryShop/lib/libcocos2dcpp.so");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _instance = this;
        // Runs before Cocos2dxHelper.init, so the prefs are written before the engine starts.
        setNowisSharedPreferences();
        loadBannerAd();
        loadFullscreenAd();
        Cocos2dxHelper.init(this, this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void loadBannerAd()
    {
        // Overlaid on the content frame: full width, its own height, pinned to the top edge.
        adView = new GnuAdView(this, null, "main_bottom");
        FrameLayout layout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        adView.setLayoutParams(layoutParams);
        layout.addView(adView);
        adView.setVisibility(View.VISIBLE);
    }

    private void loadFullscreenAd()
    {
        // Called from onCreate on the UI thread, so runOnUiThread runs this at once.
        _instance.runOnUiThread(new Runnable()
        {
            public void run()
            {
                fullscreenAd = new GnuFullscreenAd(_instance, "start_fullscreen", new GnuFullscreenAdListener()
                {
                    @Override
                    public void onFullscreenAdLoadSuccess()
                    {
                    }

                    @Override
                    public void onFullscreenAdLoadFailed()
                    {
                    }

                    @Override
                    public void onFullscreenAdStart()
                    {
                    }

                    @Override
                    public void onFullscreenAdEnd()
                    {
                    }

                    @Override
                    public void onFullscreenAdClicked()
                    {
                    }

                    @Override
                    public void onFullscreenAdView(double watched, double length)
                    {
                    }
                });
            }
        });
    }

    /**
     * Writes "nw_" keys into Cocos2dxPrefsFile, the prefs file the Cocos2d-x side reads.
     */
    public void setNowisSharedPreferences()
    {
        String mDeviceId = "";
        String mRegionId = "";
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // getDeviceId can return null on devices without telephony; ANDROID_ID then stands in.
            mDeviceId = tm.getDeviceId();
            if (mDeviceId == null)
            {
                ContentResolver cr = getContentResolver();
                mDeviceId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            }
            // SIM country ISO code; empty when there is no SIM.
            mRegionId = tm.getSimCountryIso();
        }
        catch (Exception e)
        {
            // Without the phone-state permission the device id throws; the other ids still count.
            mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            mRegionId = tm.getSimCountryIso();
        }
        String mGameId = GnuStat.getInstance().getMGameId();
        String mChannelId = GnuStat.getInstance().getMChannelId();
        String mShowAd = GnuStat.getInstance().getMShowAd();
        String mVersion = getVersionName();
        String mPackageName = getPackageName();
        String PREFS_NAME = "Cocos2dxPrefsFile";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("nw_game_id", mGameId);
        editor.putString("nw_device_id", mDeviceId);
        editor.putString("nw_channel", mChannelId);
        editor.putString("nw_region", mRegionId);
        editor.putString("nw_version", mVersion);
        editor.putString("nw_packagename", mPackageName);
        editor.putString("nw_showAd", mShowAd);
        editor.putString("nw_android_os", Build.VERSION.RELEASE);
        editor.putString("nw_build_model", Build.MODEL);
        editor.putString("nw_build_brand", Build.BRAND);
        // commit writes synchronously, so the values are on disk before this returns.
        editor.commit();
    }

    /**
     * Returns this package's versionName, or "" if the package lookup fails.
     */
    private String getVersionName()
    {
        String s = "";
        try
        {
            ComponentName comp = new ComponentName(this, com.bratelor.BakeryShop.GameMain.class);
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            s = pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return s;
    }
}
