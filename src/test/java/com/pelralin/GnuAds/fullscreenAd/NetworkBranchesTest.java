/*
 * Tests single network containers directly, without a table, for the branches each has of its own.
 * These are a cached message or an SDK error on airpush, an ad used up by its first show, a
 * repeated load of one key, and a rejected key. load is the common path: it gives a container its
 * keys as JSON and a listener that writes each callback to heard, then starts the load.
 */
package com.pelralin.GnuAds.fullscreenAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelralin.GnuAds.bannerAd.GnuAdListener;
import com.pelralin.GnuAds.bannerAd.GnuAirpushAdContainer;

import com.pelralin.GnuUtil.AppCase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The branches that one network's container has of its own. */
public class NetworkBranchesTest extends AppCase {

    private final List<String> heard = new ArrayList<>();

    private GnuFullscreenAdContainer load(GnuFullscreenAdContainer container, String json) throws Exception {
        // Keys and listener are set before loadFullscreenAd because some results arrive during the
        // call: the rejected-key test reads heard with no wait.
        container.setJSONObject(new JSONObject(json));
        container.setFullscreenAdListener(new GnuFullscreenAdListener() {
            public void onFullscreenAdLoadSuccess() { heard.add("loaded"); }
            public void onFullscreenAdLoadFailed() { heard.add("failed"); }
            public void onFullscreenAdStart() { heard.add("start"); }
            public void onFullscreenAdEnd() { heard.add("end"); }
            public void onFullscreenAdClicked() { heard.add("click"); }
            public void onFullscreenAdView(double watched, double length) { heard.add("view"); }
        });
        container.loadFullscreenAd();
        return container;
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void airpushTakesItsAlreadyCachedMessageAsLoaded() throws Exception {
        Activity activity = activity();
        String keys = "{\"ad_code\":\"branch-airpush\",\"app_id\":7}";
        load(new GnuFullscreenAirpushAdContainer(activity), keys);
        // The first load must be heard before the second container starts, so the second finds the
        // message already cached.
        assertTrue(runUntil(() -> heard.size() == 1));
        GnuFullscreenAdContainer second = load(new GnuFullscreenAirpushAdContainer(activity), keys);
        assertTrue(runUntil(() -> heard.size() == 2));
        assertEquals(List.of("loaded", "loaded"), heard);
        // Being available after that second load means the cached message counts as a loaded ad
        // that can be shown.
        assertTrue(second.isFullscreenAdAvailable());
        second.showFullscreenAd(true);
    }

    @Test
    public void airpushReportsAnSdkErrorAsFailed() throws Exception {
        Activity activity = activity();
        String keys = "{\"ad_code\":\"\",\"app_id\":7}";
        GnuAirpushAdContainer banner = new GnuAirpushAdContainer(activity, null);
        banner.setJSONObject(new JSONObject(keys));
        banner.setGnuAdListener(new GnuAdListener() {
            public void onReceiveAdSucceed() { heard.add("banner loaded"); }
            public void onReceiveAdFailed() { heard.add("banner failed"); }
            public void onClickAd() { heard.add("banner click"); }
        });
        // The banner's failure is awaited before the full-screen load, which keeps the order of
        // heard fixed for the exact check.
        banner.loadAds();
        assertTrue(runUntil(() -> heard.size() == 1));
        load(new GnuFullscreenAirpushAdContainer(activity), keys);
        assertTrue(runUntil(() -> heard.size() == 2));
        assertEquals(List.of("banner failed", "failed"), heard);
    }

    @Test
    public void aShownAdIsUsedUpAndReportsItsEnd() throws Exception {
        Activity activity = activity();
        activity.setContentView(new FrameLayout(activity));
        // root is the FrameLayout just set as content, where the applovin view is expected to
        // appear while it shows.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        showTwice(load(new GnuFullscreenAdmixerAdContainer(activity), "{\"app_key\":\"branch-admixer\"}"));
        showTwice(load(new GnuFullscreenAmazonAdContainer(activity), "{\"app_key\":\"branch-amazon\"}"));
        // applovin's view is put over the layout while it shows, and taken out when it is hidden
        showTwice(load(new GnuFullscreenApplovinAdContainer(activity), "{\"sdk_key\":\"branch-applovin\"}"));
        // Empty again after the shows, because the view was taken out when the ad was hidden.
        assertEquals(0, root.getChildCount());
    }

    private void showTwice(GnuFullscreenAdContainer ad) {
        assertTrue(runUntil(ad::isFullscreenAdAvailable));
        // heard is cleared only after the load is confirmed, so only the show callbacks are
        // compared.
        heard.clear();
        ad.showFullscreenAd(true);
        // The second show must add nothing, since the first one used the ad up; heard still ends
        // as start then end.
        ad.showFullscreenAd(true);
        assertFalse(ad.isFullscreenAdAvailable());
        assertTrue(runUntil(() -> heard.contains("end")));
        assertEquals(List.of("start", "end"), heard);
    }

    @Test
    public void mmediaTakesError17AsLoaded() throws Exception {
        Activity activity = activity();
        String keys = "{\"ad_code\":\"branch-mmedia\"}";
        load(new GnuFullscreenMMediaAdContainer(activity), keys);
        // Both containers load the same key at once; both are expected to report loaded, and the
        // second can still be shown through to its end.
        GnuFullscreenAdContainer second = load(new GnuFullscreenMMediaAdContainer(activity), keys);
        assertTrue(runUntil(() -> heard.size() == 2));
        assertEquals(List.of("loaded", "loaded"), heard);
        second.showFullscreenAd(true);
        assertTrue(runUntil(() -> heard.contains("end")));
    }

    @Test
    public void amazonReportsARejectedKeyAsFailed() throws Exception {
        // The failure is read right after load returns, with no wait, so an empty key must be
        // rejected during the call.
        GnuFullscreenAdContainer amazon = load(new GnuFullscreenAmazonAdContainer(activity()), "{\"app_key\":\"\"}");
        assertEquals(List.of("failed"), heard);
        assertFalse(amazon.isFullscreenAdAvailable());
    }
}
