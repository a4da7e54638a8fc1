/*
 * Runs every listed network through GnuAdView and GnuFullscreenAd, each under its own view id
 * net_<type> so that each picks its own table entry. All banners are added before any is checked,
 * and the stat remark for a network reads <type>,<view id>.
 */
package com.pelralin.GnuAds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pelralin.GnuAds.bannerAd.GnuAdView;
import com.pelralin.GnuAds.fullscreenAd.GnuFullscreenAd;
import com.pelralin.GnuUtil.AppCase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Each network through the mediation, with its entry "net_<ad_type>" of the server's table. */
public class EveryNetworkTest extends AppCase {

    private static final List<String> BANNERS = List.of("nend", "airpush", "mmedia", "inmobi", "adlantis", "leadbolt",
            "startapp", "facebook", "adstir", "smaato", "mopub", "admixer", "medi8", "amazon", "googlegms");
    private static final List<String> FULLSCREENS = List.of("nend", "airpush", "mmedia", "inmobi", "startapp", "applovin",
            "smaato", "facebook", "leadbolt", "admixer", "mopub", "medi8", "amazon", "googlegms", "adlantis");
    /** adlantis shows its ad as it loads; the medi8 container reports no start. */
    private static final List<String> NO_START_ON_SHOW = List.of("adlantis", "medi8");

    private Activity activity;

    /**
     * Builds a plain activity only once the ad code table has loaded, so the ads created in it
     * find their entries.
     */
    private Activity activity() {
        waitForAdCodeTable();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void everyBannerNetworkLoadsThroughItsSdk() {
        activity = activity();
        FrameLayout content = activity.findViewById(android.R.id.content);
        for (String type : BANNERS) {
            content.addView(new GnuAdView(activity, null, "net_" + type));
        }
        for (String type : BANNERS) {
            // The network name is the assertion message, so a failure says which network did not
            // load.
            assertNotNull(type, stat("received_ad", type + ",net_" + type));
        }
    }

    @Test
    public void everyFullscreenNetworkLoadsAndShows() {
        activity = activity();
        activity.setContentView(new FrameLayout(activity));
        Map<String, GnuFullscreenAd> ads = new LinkedHashMap<>();
        for (String type : FULLSCREENS) {
            // All full-screen ads are created before the first wait, so their loads can run
            // together. Each is then awaited and shown, and each must log inter_start unless it is
            // listed in NO_START_ON_SHOW.
            ads.put(type, new GnuFullscreenAd(activity, "net_" + type, null));
        }
        for (String type : FULLSCREENS) {
            GnuFullscreenAd ad = ads.get(type);
            assertTrue(type, runUntil(ad::isFullscreenAdAvailable));
            ad.showFullscreenAd(true);
            if (!NO_START_ON_SHOW.contains(type)) {
                assertNotNull(type, stat("inter_start", type + ",net_" + type));
            }
        }
    }
}
