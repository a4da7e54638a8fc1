// Stand-in for the app's server (ad code table, More Games list and its backup address, game
// clicks, stats, game icons) and for the ad SDK's reward callback. It listens on 127.0.0.1 at the
// port of the addresses in the app's GnuStringEncoder settings and serves the data files in
// stubs/server/data. What it receives is kept in memory, by route, for tests and the start command.
package standin;

import com.bratelor.BakeryShop.GnuGameList;
import com.pelralin.GnuUtil.GnuStringEncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnuServer {

    public static final File DATA = new File("stubs/server/data");
    public static final int PORT = portOfSettings();
    public static final String BASE = "http://127.0.0.1:" + PORT;

    private static HttpServer server;
    private static final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private static final Set<String> down = ConcurrentHashMap.newKeySet();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", GnuServer::handle);
        server.start();
    }

    /** What the server received on a route (adcode, gamelist, click, stat, reward), oldest first. */
    public static List<Map<String, String>> received(String route) {
        return new ArrayList<>(received.getOrDefault(route, new ArrayList<>()));
    }

    public static void clear() {
        received.clear();
        down.clear();
    }

    /** Makes every path under prefix answer 503, as a server that is down. */
    public static void setDown(String prefix) {
        down.add(prefix);
    }

    private static int portOfSettings() {
        try {
            return new URL(GnuStringEncoder.getInstance().pop(GnuGameList.ENCODED_BASE_AD_URL)).getPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> form = parse(new String(body, StandardCharsets.UTF_8), false);
            // A prefix set by setDown wins over every route; the body has already been read, but
            // nothing is recorded for the request.
            for (String prefix : down) {
                if (path.startsWith(prefix)) {
                    answer(exchange, 503, "down".getBytes());
                    return;
                }
            }
            if (path.startsWith("/ad/getAdCode")) {
                form.put("path", path);
                record("adcode", form);
                answer(exchange, 200, Files.readAllBytes(new File(DATA, "adcodes.json").toPath()));
            } else if (path.endsWith("/getGameList.php")) {
                record("gamelist", form);
                answer(exchange, 200, gameList(form.get("launch_game_id")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/click/")) {
                form.put("game_id", path.substring("/click/".length()));
                record("click", form);
                JSONObject game = game(form.get("game_id"));
                answer(exchange, game == null ? 404 : 200, game == null ? new byte[0]
                        : ("market://details?id=" + game.getString("packageName")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stat/stat.php")) {
                // A stat arrives as data=<hex>, and its decoded text is another a=b&c=d list,
                // which is what gets recorded; a missing data field makes decode throw, which the
                // catch turns into a 500.
                record("stat", parse(decode(form.get("data")), false));
                answer(exchange, 200, "OK".getBytes());
            } else if (path.startsWith("/icons/")) {
                byte[] icon = icon(path.substring("/icons/".length()));
                answer(exchange, icon == null ? 404 : 200, icon == null ? new byte[0] : icon);
            } else if (path.equals("/reward")) {
                record("reward", parse(exchange.getRequestURI().getRawQuery(), true));
                answer(exchange, 200, "OK".getBytes());
            } else {
                answer(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                answer(exchange, 500, new byte[0]);
            } catch (Exception ignored) {
            }
        }
    }

    private static void record(String route, Map<String, String> values) {
        received.computeIfAbsent(route, r -> new CopyOnWriteArrayList<>()).add(values);
        System.out.println("[server] " + route + " " + (route.equals("stat") ? values.get("action") + " " + values.get("remark") : values));
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws Exception {
        // A length of -1 tells HttpServer there is no body, since 0 would mean chunked output of
        // unknown length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** a=b&c=d; the app joins its values unescaped, the reward URL escapes them. */
    private static Map<String, String> parse(String text, boolean urlDecoded) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(key, urlDecoded ? URLDecoder.decode(value, "UTF-8") : value);
        }
        return values;
    }

    /** The plain encoding of GnuStringEncoder.push: hex of the UTF-8 bytes. */
    private static String decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static JSONObject games() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(DATA, "games.json").toPath()), StandardCharsets.UTF_8));
    }

    private static JSONObject game(String gameId) throws Exception {
        JSONArray list = games().getJSONArray("games");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("game_id").equals(gameId)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String gameList(String launchGameId) throws Exception {
        JSONObject data = games();
        JSONObject gameurls = data.getJSONObject("gameurl");
        if (launchGameId != null && gameurls.has(launchGameId)) {
            return new JSONObject().put("gameurl", gameurls.getString(launchGameId)).toString();
        }
        JSONArray list = data.getJSONArray("games");
        JSONArray answer = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject game = list.getJSONObject(i);
            if (!game.getString("game_id").equals(launchGameId)) {
                // games() rereads games.json on each call, so prefixing downloadUrl with BASE
                // changes only this answer's copy, never the file.
                game.put("downloadUrl", BASE + game.getString("downloadUrl"));
                answer.put(game);
            }
        }
        return answer.toString();
    }

    /** A small solid PNG, one colour a game, for <game_id>_<game_name_short>.png of a listed game. */
    private static byte[] icon(String file) throws Exception {
        JSONArray list = games().getJSONArray("games");
        for (int i = 0; i < list.length(); i++) {
            JSONObject game = list.getJSONObject(i);
            if (file.equals(game.getString("game_id") + "_" + game.getString("game_name_short") + ".png")) {
                BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                // The hue follows the game's place in the list, so listed games differ in colour
                // while the list is unchanged; for example, the second of four games gets hue 1/4
                // = 0.25.
                int rgb = Color.HSBtoRGB(i / (float) list.length(), 0.6f, 0.85f);
                for (int y = 0; y < 32; y++) {
                    for (int x = 0; x < 32; x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("server stand-in listening on " + BASE + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
