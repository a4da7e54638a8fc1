// Stand-in for the device: it starts the app as Android would (MyApplication, then the launcher
// activity GameMain), runs the main looper while the server stand-in answers, opens More Games as
// the engine does, taps a game and prints what each screen shows. Robolectric runs only under its
// JUnit runner, so this is written as one JUnit method; it is no test and the test command does
// not run it (start it with the README's start command).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bratelor.BakeryShop.GameMain;
import com.bratelor.BakeryShop.GnuGameList;
import com.bratelor.BakeryShop.R;
import com.pelralin.GnuAds.commonAd.AdCodeTable;
import com.pelralin.GnuAds.nativeAd.GnuAdPlacement;
import com.pelralin.cocos2dx.Cocos2dxHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Device {

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds (10 s at most). */
    public static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // A device's main looper runs by itself, but under Robolectric it stays paused, so
            // each pass moves its clock 100 ms and runs what fell due in that time; the 10 s limit
            // counts real time, not looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GnuServer.start();
    }

    @Test
    public void start() {
        System.out.println("== app launched: ad code table " + waitForTable());

        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        runUntil(() -> game.adView.getChildCount() == 2 && ((ViewGroup) game.adView.getChildAt(1)).getChildCount() > 0
                && game.fullscreenAd.isFullscreenAdAvailable());
        System.out.println("== GameMain");
        FrameLayout content = game.findViewById(android.R.id.content);
        System.out.println("  content[0] " + describe(content.getChildAt(0)) + " (the engine's frame)");
        System.out.println("  content[1] banner main_bottom, its networks tried in turn:");
        for (int i = 0; i < game.adView.getChildCount(); i++) {
            System.out.println("    " + describe(game.adView.getChildAt(i)));
        }
        System.out.println("  fullscreen ad start_fullscreen ready: " + game.fullscreenAd.isFullscreenAdAvailable());

        Cocos2dxHelper.showMoreApps();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent and opens no activity, so the next line
        // builds GnuGameList from it by hand.
        Intent more = shadowOf(game).getNextStartedActivity();
        GnuGameList list = Robolectric.buildActivity(GnuGameList.class, more).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.recycler)).getChildAt(0);
        // the rows, and the ads of the ad places among them
        runUntil(() -> rows.getChildCount() > GnuGameList.FIRST_NATIVE_POS
                && describeRow(rows.getChildAt(GnuGameList.FIRST_NATIVE_POS)).endsWith("showing View]"));
        System.out.println("== " + list.getActionBar().getTitle());
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  row " + i + ": " + describeRow(rows.getChildAt(i)));
        }

        View tapped = rows.getChildAt(0);
        System.out.println("== tap " + ((TextView) tapped.findViewById(R.id.title_gameitem)).getText());
        tapped.performClick();
        runUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The market link is only recorded here, not opened, so no store app is involved.
        Intent opened = shadowOf(list).getNextStartedActivity();
        System.out.println("  opens " + (opened == null ? "nothing" : opened.getData()));
        runUntil(() -> GnuServer.received("stat").stream().anyMatch(stat -> "download_more_games".equals(stat.get("action"))));
        System.out.println("== stats the server received: " + GnuServer.received("stat").size());
        for (java.util.Map<String, String> stat : GnuServer.received("stat")) {
            System.out.println("  " + stat.get("action") + " " + stat.get("remark"));
        }
    }

    private static String waitForTable() {
        runUntil(() -> AdCodeTable.getInstance().getState() != AdCodeTable.ADCODETABLE_STATE.LOADING);
        return AdCodeTable.getInstance().getState() + " (" + AdCodeTable.getInstance().getJaAdCodeTable().length() + " entries)";
    }

    private static String describe(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            return view.getClass().getSimpleName() + (group.getChildCount() > 0 ? " showing " + describe(group.getChildAt(0)) : " (empty)");
        }
        return view.getClass().getSimpleName();
    }

    private static String describeRow(View row) {
        TextView title = row.findViewById(R.id.title_gameitem);
        if (title == null) {
            return "[ad placement " + GnuAdPlacement.VIEW_ID + ": " + describe(row) + "]";
        }
        return title.getText() + " | " + ((TextView) row.findViewById(R.id.release_time_gameitem)).getText()
                + " | " + ((TextView) row.findViewById(R.id.rec_download)).getText()
                + " | " + ((RatingBar) row.findViewById(R.id.rating_rec)).getRating() + " stars";
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
