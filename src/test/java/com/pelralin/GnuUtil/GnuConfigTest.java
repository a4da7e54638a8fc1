/*
 * Checks GnuConfig's game-id switch: an ordinary id leaves debug off and returns the URLs it is
 * given, while the framework id turns debug on, swaps in the debug ad-code and fire addresses,
 * keeps them after a later init, and sends the ad code table's next request there.
 */
package com.pelralin.GnuUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelralin.GnuAds.commonAd.AdCodeTable;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import standin.GnuServer;

public class GnuConfigTest extends AppCase {

    @After
    public void leaveDebug() throws Exception {
        // Debug outlives later inits, so it is cleared by reflection after each test to keep the
        // next test from starting in debug mode.
        Field debug = GnuConfig.class.getDeclaredField("_DEBUG");
        debug.setAccessible(true);
        debug.setBoolean(null, false);
    }

    @Test
    public void otherGameIdsKeepTheCallersUrls() {
        GnuConfig.init("214_BakeryShop");
        assertFalse(GnuConfig.isDebug());
        assertEquals("/getAdCode.php", GnuConfig.getAdCodeURL("/getAdCode.php"));
        assertEquals("/fire.php", GnuConfig.getFireHtmlURL("/fire.php"));
    }

    @Test
    public void theFrameworkGameIdTurnsDebugOnForGood() {
        GnuConfig.init("000_NowisGameFramework");
        GnuConfig.init("214_BakeryShop");
        assertTrue(GnuConfig.isDebug());
        assertEquals("/getAdCodev6mini.php", GnuConfig.getAdCodeURL("/getAdCode.php"));
        assertEquals("/getAutofireHtmlTan.php", GnuConfig.getFireHtmlURL("/fire.php"));

        // the ad code table is then asked at the debug address
        waitForAdCodeTable();
        // Drops the request made at launch, so received("adcode") holds only the one sent by the
        // init below.
        GnuServer.clear();
        AdCodeTable.getInstance().init();
        assertEquals(AdCodeTable.ADCODETABLE_STATE.LOAD_SUCCESS, waitForAdCodeTable());
        assertEquals("/ad/getAdCodev6mini.php", GnuServer.received("adcode").get(0).get("path"));
    }
}
