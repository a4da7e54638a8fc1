/*
 * Checks how a GnuAdView walks the table entries for its view id. The game's main_bottom banner
 * skips entries that fail or are unknown, waits an entry's delay, and never falls back to the
 * wildcard. A view made from layout attributes takes its id name as its view id and uses the
 * wildcard entry.
 */
package com.pelralin.GnuAds.bannerAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bratelor.BakeryShop.GameMain;
import com.bratelor.BakeryShop.R;
import com.pelralin.GnuUtil.AppCase;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.GnuServer;

public class GnuAdViewTest extends AppCase {

    /**
     * Advances the main looper's clock, so delayed ad loads run without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theGameBannerTriesItsEntriesInOrderAfterTheirDelay() {
        waitForAdCodeTable();
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        GnuAdView banner = game.adView;

        // nend (empty key) fails at once and leaves the view, the unknown type is skipped, admixer
        // waits its 2 s
        idle(1900);
        assertEquals(0, banner.getChildCount());
        idle(200);
        assertEquals(1, banner.getChildCount());
        // "MAIN_BOTTOM"/"Banner" match main_bottom: view id and format ignore case
        GnuAdContainer admixer = (GnuAdContainer) banner.getChildAt(0);
        assertTrue(admixer instanceof GnuAdmixerAdContainer);
        assertTrue(runUntil(() -> ((ViewGroup) admixer.getChildAt(0)).getChildCount() > 0));

        assertNotNull(stat("failed_ad", "nend,main_bottom"));
        assertNotNull(stat("received_ad", "admixer,main_bottom"));
        admixer.getChildAt(0).performClick();
        assertNotNull(stat("click_ad", "admixer,main_bottom"));
        // the view's own entries win: the "*" entry is never tried for it
        for (Map<String, String> stat : GnuServer.received("stat")) {
            assertNotEquals("googlegms,main_bottom", stat.get("remark"));
        }
    }

    @Test
    public void aLayoutViewIsNamedByItsIdAndFallsBackToTheWildcardEntries() {
        waitForAdCodeTable();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@+id/title_gameitem").build();
        new GnuAdView(activity, attrs);

        assertNotNull(stat("received_ad", "googlegms,title_gameitem"));
    }
}
