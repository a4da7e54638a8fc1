/*
 * Fetches text over HTTP for the SDK. getHttp runs a GET with the caller's timeout and User-Agent,
 * and getUA supplies the device's default WebView user agent for that header. Failures are logged
 * through Log.d and come back as null rather than thrown.
 */
package com.jalreza.common;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP アクセス
 */
public class Http {

    /**
     * 端末のユーザーエージェントを返す。
     */
    public static String getUA(Context ctx) {
        return WebSettings.getDefaultUserAgent(ctx);
    }

    /**
     * GET した本文を返す。失敗した場合は null。
     */
    public static String getHttp(String url, int timeoutSeconds, String ua) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Seconds become milliseconds, so 5 gives 5000 for both the connect and the read
            // timeout.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setRequestProperty("User-Agent", ua);
            // Any status but 200, including other 2xx codes, yields null; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                body.write(buf, 0, len);
            }
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.d(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
