/*
 * Checks the state the application sets up at launch: the GnuStat values from the manifest and
 * debug mode off. It also checks that the ad code table matches the server's adcodes.json and that
 * the table reaches the error state when its server path is down.
 */
package com.bratelor.BakeryShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuUtil.AppCase;
import com.pelralin.GnuUtil.GnuConfig;
import com.pelralin.GnuUtil.GnuStat;

import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;

import standin.GnuServer;

public class MyApplicationTest extends AppCase {

    @Test
    public void launchReadsTheManifestAndLoadsTheAdCodeTable() throws Exception {
        GnuStat stat = GnuStat.getInstance();
        assertEquals("214_BakeryShop", stat.getMGameId());
        assertEquals("googleplay", stat.getMChannelId());
        assertEquals("gnuads", stat.getMShowAd());
        assertEquals("pelralin", stat.getAdPublisher());
        assertEquals(2, stat.getMBinType());
        assertEquals("portrait", stat.getMLayout());
        assertEquals("1.0", stat.getMVersion());
        assertFalse(GnuConfig.isDebug());

        assertEquals(AdCodeTable.ADCODETABLE_STATE.LOAD_SUCCESS, waitForAdCodeTable());
        JSONArray sent = new JSONArray(new String(Files.readAllBytes(GnuServer.DATA.toPath().resolve("adcodes.json")), "UTF-8"));
        // Comparing the JSON strings shows that the table holds the same array the server sent.
        assertEquals(sent.toString(), AdCodeTable.getInstance().getJaAdCodeTable().toString());
        assertEquals("214_BakeryShop", GnuServer.received("adcode").get(0).get("game_id"));
    }

    @Test
    public void theAdCodeTableFailsWhenTheServerCannotBeReached() {
        // The launch's own load is awaited first, so the state read after the second init comes
        // from that init.
        waitForAdCodeTable();
        GnuServer.setDown("/ad");
        AdCodeTable.getInstance().init();
        assertEquals(AdCodeTable.ADCODETABLE_STATE.LOAD_ERROR, waitForAdCodeTable());
    }
}
