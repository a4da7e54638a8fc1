/*
 * Opens the more-games list against GnuServer and checks the rows it builds and the ad places
 * between them. It also binds a row straight through GameListAdapter, tries the backup address,
 * follows a game answer that skips the list, and taps a game. openList is the shared entry: it
 * starts GnuGameList and waits until the recycler holds rows, and the tests then read rows by
 * their position.
 */
package com.bratelor.BakeryShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelralin.GnuAds.bannerAd.GnuAdView;
import com.pelralin.GnuUtil.AppCase;
import com.pelralin.GnuUtil.GnuStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.GnuServer;

public class GnuGameListTest extends AppCase {

    private GnuGameList list;

    private ViewGroup openList() {
        list = Robolectric.buildActivity(GnuGameList.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.recycler)).getChildAt(0);
        runUntil(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * The colour of the icon placeholder; pixel reads the top-left pixel of an icon's bitmap to
     * tell the placeholder from a loaded icon.
     */
    private static final int PLACEHOLDER_GREY = 0xffbdbdbd;

    private static int pixel(ImageView icon) {
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsTheServersGamesWithAdPlacesBetweenThem() {
        ViewGroup rows = openList();

        assertEquals("More Games", list.getActionBar().getTitle());
        // 20 games (the server leaves this game out) and ad places at 6 and 18
        assertEquals(22, rows.getChildCount());
        // Worked layout: rows 0 to 5 are games 1 to 6 and row 6 is an ad place. Rows 7 to 17 are
        // games 7 to 17, row 18 is the second ad place, and rows 19 to 21 are games 18 to 20. That
        // is why the titles below are read at rows 5, 7, 17, 19 and 21.
        for (int pos : new int[] {GnuGameList.FIRST_NATIVE_POS, GnuGameList.FIRST_NATIVE_POS + GnuGameList.NATIVE_COUNT_DISTANCE}) {
            View place = rows.getChildAt(pos);
            // GnuAdPlacement binds each place as a FrameLayout whose one child is its GnuAdView.
            assertTrue(place instanceof FrameLayout && ((FrameLayout) place).getChildAt(0) instanceof GnuAdView);
        }
        assertEquals("Cake Maker", text(rows.getChildAt(0), R.id.title_gameitem));
        assertEquals("Candy Factory", text(rows.getChildAt(5), R.id.title_gameitem));
        assertEquals("Bread Oven", text(rows.getChildAt(7), R.id.title_gameitem));
        assertEquals("Sushi Chef", text(rows.getChildAt(17), R.id.title_gameitem));
        assertEquals("Burger Grill", text(rows.getChildAt(19), R.id.title_gameitem));
        assertEquals("Pizza Shop", text(rows.getChildAt(21), R.id.title_gameitem));

        View cakeMaker = rows.getChildAt(0);
        assertEquals("2016-02-08", text(cakeMaker, R.id.release_time_gameitem));
        assertEquals("1,234 DL", text(cakeMaker, R.id.rec_download));
        assertEquals(4f, ((RatingBar) cakeMaker.findViewById(R.id.rating_rec)).getRating(), 0f);
        // The icon is taken now, while it may still show the placeholder; its pixel is checked at
        // the end of the test.
        ImageView icon = cakeMaker.findViewById(R.id.icon_gameitem);
        // The second row's download label is expected to be empty, not a formatted count like the
        // first row's.
        assertEquals("", text(rows.getChildAt(1), R.id.rec_download));

        // the ad places show the mediation's banner for their view id ("*" entries here)
        assertNotNull(stat("received_ad", "googlegms,gamelist_native"));
        // the server's icon replaces the placeholder
        assertTrue(runUntil(() -> pixel(icon) != PLACEHOLDER_GREY));
    }

    @Test
    public void aRowShowsTheIconPlaceholderFirstAndStaysUnfilledForAnIncompleteGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String fields = "\"game_name_short\":\"Fresh\",\"title\":\"Fresh\",\"download\":\"5\",\"stars\":\"3\","
                + "\"packageName\":\"a\",\"author\":\"b\",\"release_time\":\"2016\",\"downloadUrl\":\"u\"";
        JSONObject complete = new JSONObject("{\"game_id\":\"999_Fresh\",\"desc\":\"d\"," + fields + "}");
        // The two games differ only in desc; the one without it is expected to stay unfilled and
        // to take no clicks.
        JSONObject noDesc = new JSONObject("{\"game_id\":\"998_Fresh\"," + fields + "}");
        GameListAdapter adapter = new GameListAdapter(new ArrayList<Object>(List.of(complete, noDesc)));
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[2];
        for (int i = 0; i < 2; i++) {
            // Each row is created and bound directly, with no RecyclerView, so the placeholder is
            // seen before any icon can arrive.
            holders[i] = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holders[i], i);
        }
        assertEquals("Fresh", text(holders[0].itemView, R.id.title_gameitem));
        assertEquals(PLACEHOLDER_GREY, pixel((ImageView) holders[0].itemView.findViewById(R.id.icon_gameitem)));
        assertTrue(holders[0].itemView.hasOnClickListeners());
        assertEquals("", text(holders[1].itemView, R.id.title_gameitem));
        assertFalse(holders[1].itemView.hasOnClickListeners());
    }

    @Test
    public void theBackupAddressServesTheListWhenTheFirstFails() {
        // With the /ad path down the list still reaches 22 rows, so the same list must come from
        // the backup address.
        GnuServer.setDown("/ad");
        assertEquals(22, openList().getChildCount());
    }

    @Test
    public void aGameUrlAnswerOpensThatUrlAndClosesTheList() {
        // The game id is changed before the list opens, and for this id the server answers with a
        // game URL. The list is expected to finish and start a VIEW intent for that URL instead of
        // showing rows.
        GnuStat.getInstance().setMGameId("120_PizzaShop");
        list = Robolectric.buildActivity(GnuGameList.class).setup().get();
        runUntil(() -> list.isFinishing());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.bratelor.PizzaShop", opened.getDataString());
    }

    @Test
    public void tappingAGameSendsItsStatPostsTheDeviceAndOpensTheAnsweredUrl() {
        ViewGroup rows = openList();
        // A tap on the first game must send a download_more_games stat and a click post. The post
        // names the tapped game, this app's game id and the installed-apps string, and the URL the
        // server answers is then started.
        rows.getChildAt(0).performClick();

        assertNotNull(stat("download_more_games", "101_CakeMaker"));
        Map<String, String> posted = received("click", "game_id", "101_CakeMaker");
        assertEquals("214_BakeryShop", posted.get("launch_game_id"));
        assertEquals(GnuStat.getInstance().getInstallAppsString(false), posted.get("ias"));
        assertTrue(runUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        assertEquals("market://details?id=com.bratelor.CakeMaker", shadowOf(list).getNextStartedActivity().getDataString());
    }
}
