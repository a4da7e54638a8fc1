/*
 * Exercises AdapterBase's reward bookkeeping through VideoAdapter, a minimal subclass. Saving a
 * reward sends a signed callback to GnuServer, and loading it back restores the response, the ad
 * id and the user. Missing fields still give a callback, and stored track URLs are resent and
 * pruned. fetched creates an adapter and fetches spot 3 with a listener that records only onLoad.
 * mediaUserId is static, so each test sets it itself.
 */
package com.jalreza.interstitial.mediationadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.jalreza.common.Sha1;
import com.jalreza.interstitial.AdstirInterstitialDistResponse;
import com.jalreza.videoreward.AdstirVideoRewardResult;
import com.pelralin.GnuUtil.AppCase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.GnuServer;

public class AdapterBaseTest extends AppCase {

    /** An SDK adapter, as the SDK hands one in. */
    static class VideoAdapter extends AdapterBase {
        protected String[] getAllowedTypes() { return new String[] {"video"}; }
        protected String getSdkKey() { return "video"; }
        /**
         * The query names the eight values the callback carries, and the tests read them back by
         * those names.
         */
        protected String getRewardedVideoCallbackUrl() {
            return GnuServer.BASE + "/reward?spid=%d&nid=%d&user=%s&ifa=%s&rwd_id=%s&currency=%s&amount=%s&key=%s";
        }
        /**
         * Calls onLoad at once; the test expects "load 3" to have been heard as soon as fetched
         * returns.
         */
        public void fetch(int spot_no) { onLoad(spot_no); }
        public boolean show(int spot_no) { return false; }
        public void pause() { }
        public void resume(Activity activity) { }
        public void destroy() { }
    }

    private final List<String> heard = new ArrayList<>();

    private VideoAdapter fetched(Activity activity) {
        VideoAdapter adapter = new VideoAdapter();
        adapter.fetch(activity, new AdapterListener() {
            public void onLoad(int spot_no) { heard.add("load " + spot_no); }
            public void onFailed(int spot_no) { }
            public void onStart() { }
            public void onStartFailed(int spot_no) { }
            public void onClicked() { }
            public void onFinished(AdstirVideoRewardResult result) { }
            public void onClose() { }
            public void onReward() { }
            public void onRewardCanceled() { }
        }, 3);
        return adapter;
    }

    @Test
    public void aRewardIsSavedLoadedBackAndItsSignedCallbackSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdapter adapter = fetched(activity);
        assertEquals(List.of("load 3"), heard);
        AdstirInterstitialDistResponse dist = new AdstirInterstitialDistResponse();
        dist.setSpId(12);
        dist.setNid(34);
        dist.setCurrency("coin");
        dist.setAmount("5");
        adapter.setDistResponse(dist);
        adapter.setAdId("ifa-1");
        AdapterBase.mediaUserId = "user 1";
        assertTrue(adapter.saveRewardInfos());

        Map<String, String> callback = received("reward", "user", "user 1");
        assertNotNull(callback);
        assertEquals("12", callback.get("spid"));
        assertEquals("ifa-1", callback.get("ifa"));
        // Worked key: spot 12 and nid 34 give 1234, followed by the reward id, the currency coin,
        // the amount 5 and the user, all joined before hashing with Sha1.
        assertEquals(Sha1.generate("1234" + callback.get("rwd_id") + "coin5user 1"), callback.get("key"));
        // Once the callback has been sent, the URL store file must be gone.
        assertTrue(runUntil(() -> !new File(activity.getFilesDir(), AdapterBase.ADSTIR_REWARD_STORE_URL_FILEMAME).exists()));

        // Clearing the static user and the ad id shows that the values checked below come from
        // loadRewardInfos, which succeeds even though the URL store file is gone.
        AdapterBase.mediaUserId = null;
        adapter.setAdId(null);
        VideoAdapter later = fetched(activity);
        assertTrue(later.loadRewardInfos());
        assertEquals(34, later.getDistResponse().getNid());
        assertEquals("5", later.getDistResponse().getAmount());
        assertEquals("ifa-1", later.getAdId());
        assertEquals("user 1", AdapterBase.mediaUserId);
    }

    @Test
    public void aRewardWithoutCurrencyAmountOrUserIsStillSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdapter adapter = fetched(activity);
        AdstirInterstitialDistResponse dist = new AdstirInterstitialDistResponse();
        dist.setSpId(56);
        dist.setNid(78);
        adapter.setDistResponse(dist);
        adapter.setAdId("ifa-2");
        AdapterBase.mediaUserId = null;
        assertTrue(adapter.saveRewardInfos());
        Map<String, String> saved = received("reward", "spid", "56");
        assertNotNull(saved);
        // With no currency, amount or user, the key is just 56, 78 and the reward id: the missing
        // values add nothing.
        assertEquals(Sha1.generate("5678" + saved.get("rwd_id")), saved.get("key"));

        // the thread that a subclass starts loads the same info back from the file
        fetched(activity).getRewardCallbackThread().start();
        assertTrue(runUntil(() -> GnuServer.received("reward").size() == 2));
        Map<String, String> loaded = GnuServer.received("reward").get(1);
        // When the info is loaded back from the file, the missing currency is sent as an empty
        // value.
        assertEquals("", loaded.get("currency"));
        assertEquals(Sha1.generate("5678" + loaded.get("rwd_id")), loaded.get("key"));
    }

    @Test
    public void storedUrlsAreResentAndKeptOnlyWhileTheyFail() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        String ok = GnuServer.BASE + "/reward?user=stored";
        String failing = GnuServer.BASE + "/missing";
        // Each stored line is a count, a tab and a URL.
        AdapterBase.appendTrackUrl(context, "2\t" + ok + "\n3\t" + failing + "\n11\t" + GnuServer.BASE
                + "/reward?user=too-often\n0\tftp://127.0.0.1/reward?user=bad\n");

        AdapterBase.hitStoredTrackUrl(context);

        // hitStoredTrackUrl is checked right after it returns. Of the entries, only the one to the
        // reward path with user stored reaches GnuServer; the entry counted 11 does not.
        assertEquals(1, GnuServer.received("reward").size());
        assertEquals("stored", GnuServer.received("reward").get(0).get("user"));
        File store = new File(context.getFilesDir(), AdapterBase.ADSTIR_REWARD_STORE_URL_FILEMAME);
        // Worked result: the succeeding entry leaves the store and the failing one stays, with its
        // count raised from 3 to 4. Neither the entry counted 11 nor the ftp one is kept.
        assertEquals("4\t" + failing + "\n", new String(Files.readAllBytes(store.toPath()), "UTF-8"));
    }
}
