package com.pelralin.GnuUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs form data off the main thread. The body of a successful answer reaches the response
 * handler on the worker thread; a failed request reaches nothing.
 */
public class GnuHttpClient {

	private static final int TIMEOUT_MS = 10000;

	private GnuResponseHandler mResponseHandler;

	public void setResponseHandler(GnuResponseHandler handler) {
		mResponseHandler = handler;
	}

	public void sendHttpRequest(String url, String data) {
		sendHttpRequest(url, data, null, "Gnu");
	}

	/**
	 * Tries url first and, when it fails, backupUrl with the same data.
	 */
	public void sendHttpRequest(final String url, final String data, final String backupUrl, final String tag) {
		// Each call starts its own thread, so answers to several calls can arrive in any order.
		new Thread(new Runnable() {
			public void run() {
				String received = postHttpRequest(url, data);
				// postHttpRequest returns null both for a non-200 answer and for an exception, and
				// either one sends the same data to backupUrl.
				if (received == null && backupUrl != null) {
					GnuLogger.logd(tag, "request failed, trying " + backupUrl);
					received = postHttpRequest(backupUrl, data);
				}
				// The handler is read when the answer arrives, so a handler set or cleared after
				// sending still applies.
				if (received != null && mResponseHandler != null) {
					mResponseHandler.handle(received);
				}
			}
		}).start();
	}

	/**
	 * Sends the whole data string as the one value "data", encoded by GnuStringEncoder.push.
	 */
	public void sendEncodedHttpRequest(String url, String data) {
		try {
			// The hex from push holds only 0-9 and a-f, so the value needs no further form
			// encoding.
			sendHttpRequest(url, "data=" + GnuStringEncoder.getInstance().push(data));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocking POST. Returns the body of a 200 answer, or null when the request fails.
	 */
	public String postHttpRequest(String url, String data) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			// Any status but 200, other 2xx codes included, counts as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				GnuLogger.logd("Gnu", url + " answered " + connection.getResponseCode());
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
			return body.toString("UTF-8");
		} catch (Exception e) {
			GnuLogger.logd("Gnu", url + " failed: " + e);
			return null;
		} finally {
			// This runs on every path, including the early return for a non-200 answer.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
