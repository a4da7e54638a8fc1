/*
 * Base class for mediation adapters that keeps per-instance activity, listener, delivery response,
 * delivery type and parameters, and forwards ad events to the listener only while one is attached.
 * The ad ID and media user ID are static, so every adapter instance shares them. Reward callbacks
 * build a SHA-1-signed URL and record it in a tab-separated retry file as "count\turl" lines
 * before sending, remove it once a request gets a response, and let hitStoredTrackUrl resend what
 * remains later. Reward info is also saved as JSON keyed by the SDK key, so a callback thread can
 * rebuild its data from that file if the in-memory response or user ID is null. fetch(Activity,
 * AdapterListener, int) must run before any method that reads activity.
 */
package com.jalreza.interstitial.mediationadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.jalreza.common.Http;
import com.jalreza.common.Log;
import com.jalreza.common.Network;
import com.jalreza.common.Sha1;
import com.jalreza.interstitial.AdstirInterstitialConfig;
import com.jalreza.interstitial.AdstirInterstitialDistResponse;
import com.jalreza.videoreward.AdstirVideoRewardResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * アダプター基底クラス
 */
public abstract class AdapterBase {
    
    /** リワード再アクセスURL保存ファイル名 */
    protected static final String ADSTIR_REWARD_STORE_URL_FILEMAME = "adstir_reward_store_url.dat";
    /** リワード再アクセスURL保存ファイルロック */
    private static final Object ADSTIR_REWARD_TRACK_URL_FILELOCK = new Object();
    /** リワード情報保存ファイル */
    protected static final String ADSTIR_REWARD_INFO_FILENAME = "adstir_reward_info.dat";
    /** リワード情報保存ファイルロック */
    private static final Object ADSTIR_REWARD_INFO_FILELOCK = new Object();
    /** 初期化済みフラグ */
    @SuppressLint("UseSparseArrays")
    protected static HashMap<Integer, Boolean> initialized = new HashMap<Integer, Boolean>();
    /** インスタンス一覧 */
    protected static SparseArray<AdapterBase> instances = new SparseArray<AdapterBase>();
    /** 広告ID */
    protected static String adid;
    /** メディアユーザーID */
    protected static String mediaUserId;

    /** アクティビティ */
    protected Activity activity;
    /** 配信レスポンス */
    private AdstirInterstitialDistResponse distResponse;
    /** 配信タイプ */
    private String type;
    /** パラメーター */
    private Map<String, String> param = null;
    /** リスナー */
    protected AdapterListener listener;

    /**
     * Accepts the type only if it is one of getAllowedTypes(); on rejection the previous type is
     * kept and false is returned.
     */
    public boolean setType(String type) {
        boolean result = false;
        if (inArray(getAllowedTypes(), type)) {
            this.type = type;
            result = true;
        }
        return result;
    }
    
    /**
     * Returns null until setType has accepted a value.
     */
    public String getType() {
        return type;
    }
    
    /**
     * 指定した配信タイプが許容されているかチェックする
     * @param allowedTypes 許容される配信タイプ一覧
     * @param type 配信タイプ
     * @return チェック結果 (true = 許容, false = 拒否)
     */
    public static boolean isAllowedType(String[] allowedTypes, String type) {
        // Static form of the same membership test that setType applies, for callers that hold an
        // allowed-types array but no instance.
        return inArray(allowedTypes, type);
    }
    
    /**
     * 配列に指定した値の要素が含まれるかチェックする
     * @param array 配列
     * @param needle 要素
     * @return 含まれるか
     */
    private static boolean inArray(String[] array, String needle) {
        // Matching uses String.equals through List.contains, so a null needle matches only a null
        // element, and a null array makes Arrays.asList throw.
        List<String> list = Arrays.asList(array);
        return list.contains(needle);
    }
    
    /**
     * Returns the map exactly as it was set, or null before setParameters is called.
     */
    public Map<String, String> getParameters() {
        return param;
    }
    
    public void setParameters(Map<String, String> parameters) {
        this.param = parameters;
    }

    /**
     * 許容される配信タイプ一覧を返す。
     * @return 配信タイプ一覧
     */
    protected abstract String[] getAllowedTypes();

    /**
     * 広告をフェッチする。
     */
    public abstract void fetch(int spot_no);
    
    /**
     * 広告をフェッチする。
     * @param activity アクティビティ
     * @param listener アダプター側への通知用リスナー
     */
    public void fetch(Activity activity, AdapterListener listener, int spot_no) {
        // Listener and activity are stored before the subclass fetch runs, so that fetch and any
        // callbacks it fires can already use them.
        this.listener = listener;
        this.activity = activity;
        fetch(spot_no);
    }

    /**
     * 広告を表示する。
     * @return 広告表示を開始出来たか
     */
    public abstract boolean show(int spot_no);

    /**
     * アプリ動作がポーズの時に呼ばれるメソッド
     */
    public abstract void pause();
    
    /**
     * アプリ動作が復帰の時に呼ばれるメソッド
     */
    public abstract void resume(Activity activity);
    
    /**
     * 破棄し、インスタンスを解放する。
     */
    public abstract void destroy();
    
    /**
     * 広告取得に必要な初期化を行う。
     * @param activity アクティビティ
     * @param list 設定一覧
     * @param mediaUserId メディアユーザーID
     */
    public static void init(Activity activity, ArrayList<AdstirInterstitialConfig> list, String mediaUserId) {
        // Calling this base version always throws; a subclass can declare its own static init with
        // the same signature, and calls through that subclass reach that version instead.
        throw new UnsupportedOperationException();
    }
    
    /**
     * 破棄処理。
     * リスナーへの参照を外してから破棄する。
     */
    public void destoryImple() {
        // The listener is cleared before destroy(), so any event the subclass fires while tearing
        // down is dropped by the null checks in the on* methods.
        listener = null;
        destroy();
    }
    
    /**
     * 広告のロードが完了した際にコールすること。
     */
    protected void onLoad(int spot_no) {
        // Like the other on* helpers, this does nothing when no listener is set, for example after
        // destoryImple.
        if (listener != null) {
            listener.onLoad(spot_no);
        }
    }
    
    /**
     * 広告のロードに失敗した際にコールすること。
     */
    protected void onFailed(int spot_no) {
        if (listener != null) {
            listener.onFailed(spot_no);
        }
    }
    
    /**
     * 動画の再生が開始された際にコールすること。
     */
    protected void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }
    
    /**
     * 動画の再生が開始出来なかった際にコールすること。
     */
    protected void onStartFailed(int spot_no) {
        if (listener != null) {
            listener.onStartFailed(spot_no);
        }
    }

    /**
     * 広告がクリックされた際にコールすること。
     */
    protected void onClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }
    
    /**
     * 広告の再生が完了した際にコールすること。
     * @param result 動画再生結果
     */
    protected void onFinished(AdstirVideoRewardResult result) {
        if (listener != null) {
            listener.onFinished(result);
        }
    }
    
    /**
     * 広告が閉じられた際にコールすること。
     */
    protected void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
    
    /**
     * 広告再生時にリワードが付与された際にコールすること。
     */
    protected void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }
    
    /**
     * 広告再生時にリワードが付与されなかった際にコールすること。（条件未達による付与拒否）
     */
    protected void onRewardCanceled() {
        if (listener != null) {
            listener.onRewardCanceled();
        }
    }
    
    /**
     * 広告IDの設定
     * @param id 広告ID
     */
    public void setAdId(String id) {
        // adid is static, so setting it on one adapter changes the value every adapter reads,
        // including the one used in reward callback URLs.
        adid = id;
    }
    
    /**
     * 広告IDの取得
     * @return 広告ID
     */
    public String getAdId() {
        return adid;
    }
    
    /**
     * Can be null when no response has been set; the reward callback code then falls back to
     * loadRewardInfos.
     */
    public AdstirInterstitialDistResponse getDistResponse() {
        return distResponse;
    }
    
    /**
     * Replaced by loadRewardInfos when it rebuilds the response from the saved file.
     */
    public void setDistResponse(AdstirInterstitialDistResponse distResp) {
        distResponse = distResp;
    }
    
    /**
     * ADSTIR_REWARD_STORE_URL_FILEMAMEファイルに保存しているURLを処理する。
     *
     * @param ctx アプリケーションコンテキスト
     */
    public static void hitStoredTrackUrl(final Context ctx) {
        // 接続チェック
        if (Network.isConnected(ctx)) {
            // The lock is held for the whole read, send and rewrite, so no append or
            // clearSpecifiedUrl can change the file in between; the nested calls to
            // clearStoredTrackUrl and appendTrackUrl take the same monitor again, which Java
            // allows because monitors are reentrant.
            synchronized (ADSTIR_REWARD_TRACK_URL_FILELOCK) {
                FileInputStream is = null;
                BufferedReader reader = null;
                StringBuilder resendString = new StringBuilder();

                try {
                    is = ctx.openFileInput(AdapterBase.ADSTIR_REWARD_STORE_URL_FILEMAME);
                    // If the file does not exist, openFileInput throws; the catch below only logs
                    // it, so there is nothing to send.
                    reader = new BufferedReader(new InputStreamReader(is));
                    String line = null;

                    // ユーザーエージェント取得
                    final String ua = Http.getUA(ctx);

                    // Each line is expected as "count\turl", the format appendTrackUrl and
                    // clearSpecifiedUrl write; a line whose count is not an integer is skipped and
                    // is not kept in the rewritten file.
                    while ((line = reader.readLine()) != null) {
                        String[] fields = line.split("\t");

                        String storedUrl = fields[1];
                        int resend = 0;
                        try {
                            resend = Integer.parseInt(fields[0]);
                        } catch (NumberFormatException e) {
                            continue;
                        }

                        // 失敗回数が10回を超えていたら送信しない
                        // また、URLが歪んでるのも送信しない
                        if ((resend <= 10) && storedUrl.startsWith("http")) {
                            // An entry is sent while its count is at most 10; an entry above 10 or
                            // not starting with "http" is left out of resendString and so dropped.
                            Log.d("Hit stored URL -> " + storedUrl);
                            // A null result counts as a failure; any other result counts as
                            // delivered, and that URL is not written back.
                            String res = Http.getHttp(storedUrl, 10, ua);
                            // A failed entry is kept with its count raised by one, e.g. "3\turl"
                            // becomes "4\turl"; an entry that fails at 10 is written as 11 and
                            // dropped on the next call.
                            if (res == null) {
                                // リトライ情報追加
                                resendString.append(resend + 1);
                                resendString.append("\t");
                                resendString.append(storedUrl);
                                resendString.append("\n");
                            }
                        }
                    }

                    // The file is always deleted first; only the still-failing entries are then
                    // appended to a fresh file, so sent or dropped entries cannot remain.
                    if (resendString.length() > 0) {
                        // リトライがあれば新しいファイルを作る
                        Log.d("Retry URLs --> " + resendString.toString());
                        // 一度削除してから書き直す
                        clearStoredTrackUrl(ctx);
                        appendTrackUrl(ctx, resendString.toString());
                    } else {
                        // 何もなければファイル自体を消しておく
                        clearStoredTrackUrl(ctx);
                    }
                } catch (Exception e) {
                    Log.d(e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            Log.d(e);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * ADSTIR_REWARD_STORE_URL_FILEMAMEファイルに保存しているURLを全消しする。
     *
     * @param ctx アプリケーションコンテキスト
     */
    private static void clearStoredTrackUrl(Context ctx) {
        // deleteFile returns false when the file is absent, so "Failed" is also logged when there
        // was nothing to clear.
        boolean deleted = ctx.deleteFile(ADSTIR_REWARD_STORE_URL_FILEMAME);
        if(deleted) {
            Log.d("Succeed to Clear File.");
        }else {
            Log.d("Failed to Clear File.");
        }
    }
    
    /**
     * リワード報酬付与コールバックを返すパスを返す。
     * @return リワード報酬付与コールバックパス
     */
    protected abstract String getRewardedVideoCallbackUrl();
    
    /**
     * リワード報酬付与コールバックを実施する用スレッドを返す。
     * @return スレッド
     */
    protected Thread getRewardCallbackThread() {
        // The returned thread is not started here; the caller must start it, and activity must
        // already be set because run() reads its application context.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // rwd_id is a new random UUID on each run, so every callback URL and signature
                // differs even for the same ad.
                String ua = Http.getUA(activity.getApplicationContext());
                String rwd_id = UUID.randomUUID().toString();
                
                // リワードを付与するために配信情報を取得
                AdstirInterstitialDistResponse dist = getDistResponse();
                // The file fallback is used when either the response or the user ID is missing; if
                // loading fails, no callback is sent.
                if (dist == null || mediaUserId == null) {
                    Log.d("Load reward info from file");
                    if (!loadRewardInfos()) {
                        Log.d("--> Failed to load");
                        return;
                    }
                    // loadRewardInfos has called setDistResponse on success, so the response is
                    // read again here.
                    dist = getDistResponse();
                }

                try {
                    // 通貨・数量・ユーザーIDが無い場合は空文字で送る
                    String currency = dist.getCurrency() != null ? dist.getCurrency() : "";
                    // Null currency, amount or user ID become empty strings, so both the signature
                    // and the URL get "" rather than "null".
                    String amount = dist.getAmount() != null ? dist.getAmount() : "";
                    String userid = mediaUserId != null ? mediaUserId : "";
                    // The signature input is the values joined with no separator, e.g. spId 12 and
                    // nid 3 contribute "123", followed by the UUID, currency, amount and user ID.
                    String source = "" + dist.getSpId() + dist.getNid() + rwd_id + currency + amount + userid;
                    // The signature is taken over the raw values, while the URL below carries the
                    // user ID, currency and amount URL-encoded as UTF-8.
                    String key = Sha1.generate(source);

                    // The format from getRewardedVideoCallbackUrl receives eight arguments in this
                    // order: spId, nid, user ID, ad ID, reward ID, currency, amount, key.
                    String url = String.format(
                            Locale.getDefault(),
                            getRewardedVideoCallbackUrl(),
                            dist.getSpId(),
                            dist.getNid(),
                            URLEncoder.encode(userid, "UTF-8"),
                            getAdId(),
                            rwd_id,
                            URLEncoder.encode(currency, "UTF-8"),
                            URLEncoder.encode(amount, "UTF-8"),
                            key
                    );

                    // The URL is written to the retry file with count 0 before the first request,
                    // so it can be resent later by hitStoredTrackUrl if every attempt here fails.
                    Log.d("Callback URL = " + url);
                    // ログ保存
                    appendTrackUrl(activity.getApplicationContext(), "0\t" + url + "\n");

                    // 一分単位で10回リトライ
                    for (int i = 0; i < 10; i++) {
                        // Up to 10 requests are made; after each null result the thread sleeps
                        // 60000 ms, including after the tenth, so a fully failing run lasts about
                        // ten minutes.
                        String res = Http.getHttp(url, 10, ua);
                        // レスポンスがあれば終了
                        if (res != null) {
                            Log.d("Run clearSpecifiedUrl");
                            // 該当ログ消去
                            clearSpecifiedUrl(activity.getApplicationContext(), url);
                            break;
                        }
                        // An interrupt during the sleep is only logged, and the loop goes on to
                        // the next attempt.
                        try {
                            Thread.sleep(1000 * 60);
                        } catch (InterruptedException e) {
                            Log.e(e);
                        }
                    }
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }
    
    /**
     * 引数で指定されたURlをログとして保存する。
     * @param ctx アプリケーションコンテキスト
     * @param url リワードURL or 追加情報
     */
    protected static void appendTrackUrl(Context ctx, String url) {
        // Shares the track-URL lock with hitStoredTrackUrl and clearSpecifiedUrl, so an append
        // cannot interleave with their delete-and-rewrite.
        synchronized (ADSTIR_REWARD_TRACK_URL_FILELOCK) {
            FileOutputStream fos = null;
            PrintWriter pw = null;
        
            try {
                // MODE_APPEND adds to the end of the file; the caller must supply the count
                // prefix, tab and trailing newline, since nothing is added here.
                fos = ctx.openFileOutput(ADSTIR_REWARD_STORE_URL_FILEMAME, Context.MODE_APPEND);
                Log.d("appendURL url = " + url);
                // Text is written as UTF-8, while the readers use InputStreamReader with the
                // platform default charset.
                pw = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
                pw.print(url);
                pw.flush();
            } catch (Exception e) {
                Log.d(e);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (pw != null) {
                        pw.close();
                    }
                } catch (Exception e) {
                    Log.d(e);
                }
            }
        }
    }
    
    /**
     * Requires activity to be set; the limit is 1*1024*1024 = 1048576 bytes, and exactly that
     * amount returns false.
     */
    protected boolean hasFreeSpace() {
        File dir = activity.getFilesDir();
        long freeSpace = dir.getFreeSpace();
        // 1MByte以下では失敗
        return freeSpace > 1*1024*1024;
    }
    
    /**
     * 現在時刻を取得する。
     * @return 現在時刻文字列
     */
    protected static String getNowDate(){
        // A new formatter is built on each call with the default locale and time zone.
        final DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        final Date date = new Date(System.currentTimeMillis());
        return df.format(date);
    }
    
    /**
     * SDKキーを返却する。
     * @return SDKキー
     */
    protected abstract String getSdkKey();
    
    /**
     * 引数で指定したURlと同じものをログから消去する。
     *
     * @param ctx アプリケーションコンテキスト
     * @param surl 消去対象URL
     */
    protected static void clearSpecifiedUrl(Context ctx, String surl) {
        // Rewrites the retry file without surl, holding the same lock as the other track-file
        // methods.
        synchronized (ADSTIR_REWARD_TRACK_URL_FILELOCK) {
            FileInputStream is = null;
            BufferedReader reader = null;
            StringBuilder resendString = new StringBuilder();

            try {

                is = ctx.openFileInput(ADSTIR_REWARD_STORE_URL_FILEMAME);
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;

                // Lines with a non-integer count are skipped and not written back.
                while ((line = reader.readLine()) != null) {
                    Log.d("clearSpecifiedUrl:" + line);
                    String[] fields = line.split("\t");

                    // A line with no tab has no fields[1]; the resulting exception lands in the
                    // outer catch, which only logs, and the file is left as it was.
                    String storedUrl = fields[1];
                    int resend = 0;
                    try {
                        resend = Integer.parseInt(fields[0]);
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    // 一致すれば消去
                    if (storedUrl.equals(surl) || !storedUrl.startsWith("http")) {
                        Log.d("Delete url -> " + storedUrl);
                    } else {
                        // リトライ情報追加
                        resendString.append(resend);
                        // Kept entries keep their count unchanged, unlike hitStoredTrackUrl, which
                        // raises it on failure.
                        resendString.append("\t");
                        resendString.append(storedUrl);
                        resendString.append("\n");
                    }
                }

                // As in hitStoredTrackUrl, the file is deleted and only the kept lines are
                // appended back; if none remain, the file stays deleted.
                if (resendString.length() > 0) {
                    // リトライがあれば新しいファイルを作る
                    Log.d("Update URLs --> " + resendString.toString());
                    // 一度削除してから書き直す
                    clearStoredTrackUrl(ctx);
                    appendTrackUrl(ctx, resendString.toString());
                } else {
                    // 何もなければファイル自体を消しておく
                    clearStoredTrackUrl(ctx);
                }
            } catch (Exception e) {
                Log.d(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        Log.d(e);
                    }
                }
            }
        }
    }
    
    /**
     * リワード報酬付与情報をファイルからロードする。
     * 
     * @return true=成功, false=失敗
     */
    protected boolean loadRewardInfos() {
        // Uses the reward-info lock, which is separate from the track-URL lock, so reading this
        // file does not block retry-file work.
        synchronized (ADSTIR_REWARD_INFO_FILELOCK) {
            FileInputStream fis = null;

            try {
                // リワード情報を保存しているファイルからJSON形式でデータを取得する
                fis = activity.openFileInput(ADSTIR_REWARD_INFO_FILENAME);
                // Lines are concatenated without newlines before parsing, which is fine for the
                // single-line JSON that saveRewardInfos writes.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                StringBuilder builder = new StringBuilder();

                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                // JSONをデータクラスに変換
                String json = builder.toString();
                Log.d("Loaded json = " + json);
                JSONObject result = new JSONObject(json);
                String key = getSdkKey();
                // Returns false if getSdkKey() is null or the file has no entry for that key;
                // entries for other keys are ignored.
                if (key != null && result.has(key)) {
                    JSONObject target = result.getJSONObject(key);
                
                    // "ifa", "spid" and "nid" are required; if one is missing, getString or getInt
                    // throws a JSONException, the catch logs it, and false is returned before the
                    // response is set.
                    setAdId(target.getString("ifa"));

                    AdstirInterstitialDistResponse response = new AdstirInterstitialDistResponse();
                    response.setSpId(target.getInt("spid"));
                    response.setNid(target.getInt("nid"));
                
                    // "currency" and "amount" are optional, because saveRewardInfos omits them
                    // when they are null.
                    if (target.has("currency")) {
                        response.setCurrency(target.getString("currency"));
                    }
                    if (target.has("amount")) {
                        response.setAmount(target.getString("amount"));
                    }
                
                    // This replaces the instance's response and the shared static ad ID, which may
                    // differ from what was in memory.
                    setDistResponse(response);

                    // メディアユーザーIDの設定。
                    // キーが無い場合は特に何もしない。
                    if (target.has("user")) {
                        // mediaUserId is static, so a loaded value becomes visible to every
                        // adapter; without a "user" key the current value is left as it is.
                        mediaUserId = target.getString("user");
                    }
                
                    return true;
                }
            } catch (Exception e) {
                Log.d(e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        Log.d(e);
                    }
                }
            }
        
            // Reached when the key is absent or any read or parse step failed.
            return false;
        }
    }

    /**
     * リワード報酬付与情報をファイルを保存する。
     * 
     * @return true=成功, false=失敗
     */
    protected boolean saveRewardInfos() {
        // Starts the reward callback in a new thread, then, under the reward-info lock, overwrites
        // the info file with the current response, user ID and ad ID.
        synchronized (ADSTIR_REWARD_INFO_FILELOCK) {
            // レスポンス情報を保存してコールバックする。
            FileOutputStream fos = null;
            PrintWriter pw = null;
            
            try {
                // コールバック通知する
                new Thread(new Runnable() {
                    // This run() has the same steps as the thread returned by
                    // getRewardCallbackThread: resolve the data, sign it, log it to the retry
                    // file, and send up to 10 times at one-minute intervals.
                    @Override
                    public void run() {
                        String ua = Http.getUA(activity.getApplicationContext());
                        String rwd_id = UUID.randomUUID().toString();

                        // リワードを付与するために配信情報を取得
                        AdstirInterstitialDistResponse dist = getDistResponse();
                        if (dist == null || mediaUserId == null) {
                            Log.d("Load reward info from file");
                            if (!loadRewardInfos()) {
                                Log.d("--> Failed to load");
                                return;
                            }
                            dist = getDistResponse();
                        }

                        try {
                            // 通貨・数量・ユーザーIDが無い場合は空文字で送る
                            String currency = dist.getCurrency() != null ? dist.getCurrency() : "";
                            String amount = dist.getAmount() != null ? dist.getAmount() : "";
                            String userid = mediaUserId != null ? mediaUserId : "";
                            String source = "" + dist.getSpId() + dist.getNid() + rwd_id + currency + amount + userid;
                            String key = Sha1.generate(source);

                            String url = String.format(
                                    Locale.getDefault(),
                                    getRewardedVideoCallbackUrl(),
                                    dist.getSpId(),
                                    dist.getNid(),
                                    URLEncoder.encode(userid, "UTF-8"),
                                    getAdId(),
                                    rwd_id,
                                    URLEncoder.encode(currency, "UTF-8"),
                                    URLEncoder.encode(amount, "UTF-8"),
                                    key
                            );

                            Log.d("Callback URL = " + url);
                            // ログ保存
                            appendTrackUrl(activity.getApplicationContext(), "0\t" + url + "\n");

                            // 一分単位で10回リトライ
                            for (int i = 0; i < 10; i++) {
                                String res = Http.getHttp(url, 10, ua);
                                // レスポンスがあれば終了
                                if (res != null) {
                                    Log.d("Run clearSpecifiedUrl");
                                    // 該当ログ消去
                                    clearSpecifiedUrl(activity.getApplicationContext(), url);
                                    break;
                                }
                                try {
                                    Thread.sleep(1000 * 60);
                                } catch (InterruptedException e) {
                                    Log.e(e);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(e);
                        }
                    }
                }).start();
                
                // 広告配信情報の保存
                final AdstirInterstitialDistResponse dist = getDistResponse();
                // MODE_PRIVATE replaces the whole file, so only the current SDK key's entry is
                // kept after this call.
                fos = activity.openFileOutput(ADSTIR_REWARD_INFO_FILENAME, Context.MODE_PRIVATE);
                String key = getSdkKey();
                // The JSON is built through instance-initializer blocks in anonymous JSONObject
                // subclasses; the result is {sdkKey: {spid, nid, user, ifa, currency, amount}}.
                JSONObject json = new JSONObject() {
                    {
                        put(key, new JSONObject() {
                            {
                                put("spid", dist.getSpId());
                                put("nid", dist.getNid());
                                // org.json's put with a null value removes the key instead of
                                // storing null, so a null user, ad ID, currency or amount is
                                // simply absent, matching the has() checks in loadRewardInfos.
                                put("user", mediaUserId);
                                put("ifa", getAdId());
                                put("currency", dist.getCurrency());
                                put("amount", dist.getAmount());
                            }
                        });
                    }
                };
                String out = json.toString();
                Log.d("ADSTIR_REWARD_INFO JSON = " + out);
                pw = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
                pw.print(out);
                pw.flush();
                
                // true means the info file was written; the callback thread runs on its own
                // regardless.
                return true;
            } catch (Exception e) {
                Log.d(e);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (pw != null) {
                        pw.close();
                    }
                } catch (Exception e) {
                    Log.d(e);
                }
            }
        }
        
        // Reached only when building or writing the JSON threw, for example when there is no
        // response; the callback thread has already been started by then.
        return false;
    }
    
}
