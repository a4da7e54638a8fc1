package com.pelralin.GnuUtil;

import com.pelralin.GnuAds.commonAd.AdCodeTable;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.GnuServer;

/**
 * The app under Robolectric against the server stand-in. Robolectric starts MyApplication before
 * each test; GnuStat's process-wide state is dropped after each, so the next launch fills it anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @BeforeClass
    public static void startServer() throws Exception {
        GnuServer.start();
    }

    @After
    public void dropProcessState() {
        // Both fields are reset so the next launch of MyApplication builds and initialises GnuStat
        // again instead of reusing this test's.
        GnuStat._instance = null;
        GnuStat.initialized = false;
        // Without this, received() and stat() could match a request that an earlier test sent.
        GnuServer.clear();
    }

    protected static boolean runUntil(BooleanSupplier condition) {
        return Device.runUntil(condition);
    }

    protected static AdCodeTable.ADCODETABLE_STATE waitForAdCodeTable() {
        // Returns whichever state the load settles in, success or failure.
        runUntil(() -> AdCodeTable.getInstance().getState() != AdCodeTable.ADCODETABLE_STATE.LOADING);
        return AdCodeTable.getInstance().getState();
    }

    /** The first record of a route whose key has the value, once the server has it; else null. */
    protected static Map<String, String> received(String route, String key, String value) {
        return first(route, record -> value.equals(record.get(key)));
    }

    /** The stat with this action and remark, once the server has it; else null. */
    protected static Map<String, String> stat(String action, String remark) {
        return first("stat", record -> action.equals(record.get("action")) && remark.equals(record.get("remark")));
    }

    private static Map<String, String> first(String route, Predicate<Map<String, String>> wanted) {
        // The lambda cannot assign a local variable, so the match is held here. Each poll rescans
        // every record of the route.
        AtomicReference<Map<String, String>> found = new AtomicReference<>();
        runUntil(() -> {
            GnuServer.received(route).stream().filter(wanted).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        // This is still null if runUntil stops before any record matches.
        return found.get();
    }
}
