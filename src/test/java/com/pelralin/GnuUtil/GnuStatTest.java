package com.pelralin.GnuUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.GnuServer;

public class GnuStatTest extends AppCase {

    @Test
    public void aStatReachesTheServerWithTheGameData() {
        GnuStat.getInstance().sendStat(GnuStat.action_launch, "first");

        Map<String, String> stat = stat("launch", "first");
        assertEquals("214_BakeryShop", stat.get("game_id"));
        assertEquals("googleplay", stat.get("channel"));
        assertEquals("1.0", stat.get("version"));
        assertEquals("com.bratelor.BakeryShop", stat.get("packageName"));
        assertEquals("gnuads", stat.get("showAd"));
        assertEquals(GnuStat.getInstance().getLocalUserAgentString(), stat.get("user_agent"));
    }

    @Test
    public void nothingIsSentBeforeInit() {
        // Undoes the launch's init so the first sendStat runs on a fresh, uninitialised instance,
        // and init is then called by hand.
        GnuStat._instance = null;
        GnuStat.initialized = false;
        GnuStat.getInstance().sendStat(GnuStat.action_launch, "before init");
        GnuStat.getInstance().init(RuntimeEnvironment.getApplication());
        GnuStat.getInstance().sendStat(GnuStat.action_launch, "after init");

        assertNotNull(stat("launch", "after init"));
        for (Map<String, String> stat : GnuServer.received("stat")) {
            assertNotEquals("before init", stat.get("remark"));
        }
    }

    @Test
    public void installedAppsAreTheEncodedNamesOfNonSystemPackages() {
        PackageInfo user = new PackageInfo();
        user.packageName = "com.example.user";
        user.versionName = "2.1";
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(user);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);

        String apps = GnuStat.getInstance().getInstallAppsString(true);
        assertTrue(apps.startsWith(":"));
        Set<String> names = new HashSet<>();
        // Each field after the leading colon is hex with two digits per byte: "636f6d" parses as
        // 0x63, 0x6f, 0x6d and decodes as UTF-8 to "com".
        for (String hex : apps.substring(1).split(":")) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            names.add(new String(bytes, StandardCharsets.UTF_8));
        }
        // Only the app itself and the user package are expected; the package named system,
        // installed without a version name, must be absent.
        assertEquals(Set.of("com.bratelor.BakeryShop", "com.example.user"), names);
    }

    @Test
    public void manifestLookUpsReadTheMetaData() {
        GnuStat stat = GnuStat.getInstance();
        assertEquals("portrait", stat.getResourceBundle("GNU_LAYOUT"));
        assertNull(stat.getResourceBundle("GNU_MISSING"));
        assertEquals(1767225600, stat.getResourceBundleAsInt("GNU_BUILD_TIME"));
        // A missing key gives null from the string look-up and 0 from the int look-up.
        assertEquals(0, stat.getResourceBundleAsInt("GNU_MISSING"));
        // Seconds since build are the current epoch seconds minus the manifest build time, with 2
        // seconds allowed for the gap between the two clock reads.
        assertEquals(System.currentTimeMillis() / 1000 - 1767225600, stat.getSecondSinceBuild(), 2);
    }
}
