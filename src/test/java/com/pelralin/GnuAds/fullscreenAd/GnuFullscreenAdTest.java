/*
 * Checks GnuFullscreenAd on the game's start ad and on a view id with no entries of its own. The
 * start ad logs a failed load and then a successful one, fires on its own, and shows its view
 * inside the engine's frame. The other ad uses the wildcard entry, reports its callbacks in order
 * and stores when it last showed.
 */
package com.pelralin.GnuAds.fullscreenAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bratelor.BakeryShop.GameMain;
import com.pelralin.GnuUtil.AppCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GnuFullscreenAdTest extends AppCase {

    @Test
    public void theStartAdTriesItsEntriesAndShowsTheOneThatLoaded() {
        waitForAdCodeTable();
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        GnuFullscreenAd ad = game.fullscreenAd;

        assertTrue(runUntil(ad::isFullscreenAdAvailable));
        assertNotNull(stat("inter_load_fail", "mmedia,start_fullscreen"));
        assertNotNull(stat("inter_load_success", "applovin,start_fullscreen"));
        assertTrue(ad.isAutofireEnabled());

        // applovin shows its view over the engine's frame; a click on it is counted
        ViewGroup engineFrame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        ad.showFullscreenAd(true);
        assertTrue(engineFrame.getChildCount() > 0);
        engineFrame.getChildAt(0).performClick();
        assertNotNull(stat("click_ad", "applovin,start_fullscreen"));
    }

    @Test
    public void otherViewsUseTheWildcardEntryAndItsEndTimeIsStored() {
        waitForAdCodeTable();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        GnuFullscreenAd ad = new GnuFullscreenAd(activity, "level_end", new GnuFullscreenAdListener() {
            public void onFullscreenAdLoadSuccess() { heard.add("loaded"); }
            public void onFullscreenAdLoadFailed() { heard.add("failed"); }
            public void onFullscreenAdStart() { heard.add("start"); }
            public void onFullscreenAdEnd() { heard.add("end"); }
            public void onFullscreenAdClicked() { heard.add("click"); }
            public void onFullscreenAdView(double watched, double length) { heard.add("view"); }
        });
        // No load is started here: the ad is expected to start loading when it is constructed. A
        // show before the ad is available must report nothing to the listener, as the exact list
        // checked below shows.
        assertFalse(ad.isFullscreenAdAvailable());
        ad.showFullscreenAd(true);

        assertTrue(runUntil(ad::isFullscreenAdAvailable));
        assertFalse(ad.isAutofireEnabled());
        ad.showFullscreenAd(true);
        assertTrue(runUntil(() -> heard.contains("end")));
        assertEquals(List.of("loaded", "start", "end"), heard);
        assertNotNull(stat("inter_start", "facebook,level_end"));
        assertNotNull(stat("inter_end", "facebook,level_end"));
        // After the end, the time of the last show is stored under lastshowinter in Gnu_INTER_ADS;
        // 0 is the default read when nothing was stored.
        assertTrue(activity.getSharedPreferences("Gnu_INTER_ADS", Context.MODE_PRIVATE).getLong("lastshowinter", 0) > 0);
    }
}
