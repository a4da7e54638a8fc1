/*
 * Starts the game screen once the ad code table has loaded, then checks what its start-up leaves
 * behind: the nw_ values in the engine's shared prefs, a top-aligned banner above the other
 * content, a full-screen ad that becomes available, and the package name handed to Cocos2dxHelper.
 */
package com.bratelor.BakeryShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pelralin.GnuUtil.AppCase;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameMainTest extends AppCase {

    @Test
    public void theGameScreenStoresItsPrefsShowsTheBannerAndPreparesTheFullscreenAd() {
        // The table is awaited first so that the banner and the full-screen ad find their entries
        // when the screen creates them.
        waitForAdCodeTable();
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();

        SharedPreferences prefs = game.getSharedPreferences("Cocos2dxPrefsFile", 0);
        assertEquals("214_BakeryShop", prefs.getString("nw_game_id", null));
        assertEquals("googleplay", prefs.getString("nw_channel", null));
        assertEquals("1.0", prefs.getString("nw_version", null));
        assertEquals("com.bratelor.BakeryShop", prefs.getString("nw_packagename", null));
        assertEquals("gnuads", prefs.getString("nw_showAd", null));
        assertEquals(Build.VERSION.RELEASE, prefs.getString("nw_android_os", null));
        assertEquals(Build.MODEL, prefs.getString("nw_build_model", null));

        FrameLayout content = game.findViewById(android.R.id.content);
        // As the last child of the content frame, the banner is drawn above every view added
        // before it.
        assertSame(game.adView, content.getChildAt(content.getChildCount() - 1));
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) game.adView.getLayoutParams()).gravity);
        assertTrue(runUntil(() -> game.fullscreenAd.isFullscreenAdAvailable()));
        assertEquals("com.bratelor.BakeryShop", Cocos2dxHelper.getCocos2dxPackageName());
    }
}
