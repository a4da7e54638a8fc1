package com.bratelor.BakeryShop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pelralin.GnuAds.nativeAd.GnuAdPlacement;
import com.pelralin.GnuUtil.GnuHttpClient;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuResponseHandler;
import com.pelralin.GnuUtil.GnuStat;
import com.pelralin.GnuUtil.GnuStringEncoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "More Games" screen: loads a game list, inserts ad placements between games, and on a tap asks
 * the server where to send the user.
 */
public class GnuGameList extends AppCompatActivity
{
    /**
     * These strings only become URLs through GnuStringEncoder.pop at runtime.
     */
    public static final String ENCODED_BASE_GAME_URL = "05151a195c4a5c031a16400003001a5a0e0e41280801011b040529080b003e2442060f040316";
    public static final String ENCODED_BASE_AD_URL = "05151a195c4a5c15094f070c030c5d17024e2f0702171c1d09260f040328235b0c05";
    public static final String ENCODED_BACKUP_AD_URL = "05151a195c4a5c031a1640081615000103050b1b01171c010305400a09085c3503051c060f01341500042339490417";
    public static final String PNG_URL = "05151a195c4a5c15094f070c030c5d17024e2f0702171c1d09260f040328235b0c05";
    public static final String GAME_URL = "42060b1d2b0a011121081d1d544b031c1d";
    /**
     * With FIRST_NATIVE_POS 6 and this 12, placements sit at indices 6, 18, 30...: six games
     * first, then eleven between ads.
     */
    public static final int NATIVE_COUNT_DISTANCE = 12;
    public static final int FIRST_NATIVE_POS = 6;
    /**
     * True while this screen is in the foreground: set in onCreate and onResume, cleared in
     * onPause.
     */
    public static boolean isRunning;
    private List<Object> mRecyclerViewItems = new ArrayList<Object>();
    protected GameListAdapter mGameListAdapter;
    private RecyclerView recyclerView;

    /**
     * Created on the main thread, so the list update below runs there even though the HTTP reply
     * does not.
     */
    private Handler loadGameListHandler = new Handler()
    {
        public void handleMessage(Message m)
        {
            try
            {
                GnuLogger.logd("Gnu", "mGameListJson=" + mGameListJson);
                // The server may answer with a redirect URL instead of a game list
                if (mGameListJson.toLowerCase().startsWith("{\"gameurl\":") == true)
                {
                    String url = new JSONObject(mGameListJson).getString("gameurl");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                }
                else
                {
                    JSONArray gameJA = new JSONArray(mGameListJson);
                    int n;
                    int maxSize = gameJA.length();
                    for (n = 0; n < maxSize; n++)
                    {
                        JSONObject jo = gameJA.getJSONObject(n);
                        // An ad placement stands at FIRST_NATIVE_POS and every NATIVE_COUNT_DISTANCE after it
                        if (mRecyclerViewItems.size() >= FIRST_NATIVE_POS && (mRecyclerViewItems.size() - FIRST_NATIVE_POS) % NATIVE_COUNT_DISTANCE == 0)
                        {
                            mRecyclerViewItems.add(new GnuAdPlacement());
                        }
                        mRecyclerViewItems.add(jo);
                    }
                    // A full refresh is used because items are only appended.
                    mGameListAdapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
    private String mGameListJson;
    /**
     * The server's reply to a tap is opened as a URI.
     */
    GnuResponseHandler clickGameItemResponseHandler = new GnuResponseHandler()
    {
        @Override
        public void handle(String received)
        {
            GnuLogger.logd("Gnu", "received=" + received);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(received));
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamelist);
        getSupportActionBar().setTitle("More Games");
        GnuStat.getInstance().init(this);
        isRunning = true;
        recyclerView = findViewById(R.id.recycler);
        // The adapter shares mRecyclerViewItems, which the handler appends to.
        mGameListAdapter = new GameListAdapter(mRecyclerViewItems);
        mGameListAdapter.setRecyclerItemListener(new RecyclerItemListener()
        {
            @Override
            public void onItemClicked(View view, Object obj)
            {
                if (obj instanceof JSONObject)
                {
                    JSONObject gameJO = (JSONObject) obj;
                    try
                    {
                        String game_id = gameJO.getString("game_id");
                        String downloadUrl = gameJO.getString("downloadUrl");
                        // The stat is sent only when both keys exist; a missing one skips the stat
                        // and the request.
                        GnuStat.getInstance().sendStat(GnuStat.action_download_more_games, game_id);
                        clickGameItem(downloadUrl);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerView.setAdapter(mGameListAdapter);
        loadGameList(GnuStat.getInstance().getMGameId(), 0);
        GnuLogger.logd("Gnu", "GnuGameList onCreate");
    }

    private void loadGameList(String game_id, int pos)
    {
        GnuHttpClient httpClient = new GnuHttpClient();
        String urlFile = GnuStringEncoder.getInstance().pop(GAME_URL);
        String data = "lang=" + GnuStat.getInstance().getMOriginalLocale().getLanguage()
                + "&launch_game_id=" + game_id
                + "&pos=" + pos
                + "&ad_id=" + GnuStat.getInstance().getMShowAd()
                + "&channel_id=" + GnuStat.getInstance().getMChannelId()
                + "&version=" + GnuStat.getInstance().getMVersion()
                + "&timeSinceFirstLaunch=" + GnuStat.getInstance().getMTimeSinceFirstLaunch();
        // The primary and backup hosts share the path decoded from GAME_URL; GnuHttpClient gets
        // both.
        String url = GnuStringEncoder.getInstance().pop(ENCODED_BASE_AD_URL) + urlFile;
        String backupUrl = GnuStringEncoder.getInstance().pop(ENCODED_BACKUP_AD_URL) + urlFile;
        httpClient.setResponseHandler(new GnuResponseHandler()
        {
            @Override
            public void handle(String received)
            {
                // The body is stored in a field and a message is posted, so parsing and the
                // adapter update happen on the main thread.
                mGameListJson = received;
                loadGameListHandler.sendEmptyMessage(0);
            }
        });
        httpClient.sendHttpRequest(url, data, backupUrl, "game");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isRunning = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isRunning = true;
    }

    /**
     * downloadUrl comes from the tapped game's JSON; the reply goes to
     * clickGameItemResponseHandler, which opens it.
     */
    public void clickGameItem(String downloadUrl)
    {
        GnuHttpClient httpClient = new GnuHttpClient();
        httpClient.setResponseHandler(clickGameItemResponseHandler);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String mRegionId = tm.getSimCountryIso();
        String launch_gameid = GnuStat.getInstance().getMGameId();
        String lang = GnuStat.getInstance().getMOriginalLocale().getLanguage();
        // Always sent empty here.
        String adRecordString = "";
        String pkgListStr = GnuStat.getInstance().getInstallAppsString(false);
        String data = "region=" + mRegionId
                + "&launch_game_id=" + launch_gameid
                + "&lang=" + lang
                + "&adRecordString=" + adRecordString
                + "&ad_id=" + GnuStat.getInstance().getMShowAd()
                + "&channel_id=" + GnuStat.getInstance().getMChannelId()
                + "&version=" + GnuStat.getInstance().getMVersion()
                + "&timeSinceFirstLaunch=" + GnuStat.getInstance().getMTimeSinceFirstLaunch()
                + "&android_os=" + Build.VERSION.RELEASE
                + "&build_model=" + Build.MODEL
                + "&build_board=" + Build.BOARD
                + "&build_brand=" + Build.BRAND
                + "&build_CPU_abi=" + Build.CPU_ABI
                + "&build_device=" + Build.DEVICE
                + "&build_display=" + Build.DISPLAY
                + "&region=" + GnuStat.getInstance().getMRegionId()
                + "&ias=" + pkgListStr;
        GnuLogger.logd("Gnu", "clickGameItem downloadUrl=" + downloadUrl);
        httpClient.sendHttpRequest(downloadUrl, data);
    }
}
