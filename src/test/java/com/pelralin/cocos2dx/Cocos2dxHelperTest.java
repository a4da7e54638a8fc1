/*
 * Drives Cocos2dxHelper's static calls against a GameMain activity built after the ad code table
 * settles, idling the main looper so posted work takes effect before each check. It covers hiding
 * and showing the banner, interstitials shown only once a fullscreen ad is available, the
 * more-apps screen and URL intents, copying an image to the pictures folder with a toast, and
 * sharing an image through a chooser.
 */
package com.pelralin.cocos2dx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bratelor.BakeryShop.GameMain;
import com.bratelor.BakeryShop.GnuGameList;
import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuUtil.AppCase;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.GnuServer;

public class Cocos2dxHelperTest extends AppCase {

    /**
     * Waiting for the table first means the activity starts with it loaded or failed rather than
     * mid-load.
     */
    private GameMain game() {
        waitForAdCodeTable();
        return Robolectric.buildActivity(GameMain.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, so anything the helper posted there has run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerIsHiddenAndShownAgain() {
        GameMain game = game();
        Cocos2dxHelper.hideBannerAd();
        idle();
        assertEquals(View.GONE, game.adView.getVisibility());
        Cocos2dxHelper.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, game.adView.getVisibility());
    }

    private static ViewGroup engineFrame(GameMain game) {
        // The first child of the content view is the engine's frame; the not-ready check expects
        // it to stay without children.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theInterstitialIsShownOnlyWhenOneIsReady() {
        // With no activity instance this call comes before any game screen exists; the test passes
        // only if it does not throw.
        GameMain._instance = null;
        Cocos2dxHelper.showInterstitialAd("before the game screen");

        // no ad code table, so no fullscreen ad loads
        waitForAdCodeTable();
        GnuServer.setDown("/ad");
        AdCodeTable.getInstance().init();
        GameMain noAd = game();
        // Two seconds of looper time give any delayed ad load the chance to finish before the
        // not-ready check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Cocos2dxHelper.showInterstitialAd("not ready");
        idle();
        assertEquals(0, engineFrame(noAd).getChildCount());

        // Clearing the server lets the table load again, so the second game can get a fullscreen
        // ad.
        GnuServer.clear();
        AdCodeTable.getInstance().init();
        GameMain game = game();
        // runUntil returns false if the condition never holds, so the test fails here instead of
        // showing with no ad ready.
        assertTrue(runUntil(game.fullscreenAd::isFullscreenAdAvailable));
        Cocos2dxHelper.showInterstitialAd("ready");
        idle();
        // The showing is seen through the stat it sends, with action inter_start and a remark
        // naming applovin.
        assertNotNull(stat("inter_start", "applovin,start_fullscreen"));
    }

    @Test
    public void moreAppsAndUrlsOpenTheirScreens() {
        GameMain game = game();
        Cocos2dxHelper.showMoreApps();
        idle();
        assertEquals(GnuGameList.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Cocos2dxHelper.openUrl("https://example.com/bakery");
        idle();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/bakery", opened.getDataString());
    }

    @Test
    public void anImageIsCopiedToTheAlbumWithAToast() throws Exception {
        game();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A path with no file must copy nothing and raise no toast.
        Cocos2dxHelper.saveImageToAlbum("/no/such/screenshot.png");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        Cocos2dxHelper.saveImageToAlbum(shot.getPath());
        idle();
        // The copy is named from the game id and keeps the .png ending; exactly one match shows a
        // single copy was made.
        File[] saved = pictures.listFiles((dir, name) -> name.startsWith("214_BakeryShop") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved[0].toPath()));
        assertEquals("saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageIsSharedThroughAChooserWithTheShareText() throws Exception {
        GameMain game = game();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        File shot = File.createTempFile("shot", ".png");
        // No looper idle is run after this call, so the chooser has to be started within
        // shareImage itself.
        Cocos2dxHelper.shareImage(shot.getPath());

        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(GameMain.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).exists());
    }
}
