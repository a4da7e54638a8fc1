package com.pelralin.GnuUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * pop gives the value that the shipped settings file GnuStringEncoder.properties holds for an
 * encoded string; push encodes a value for the server as the hex of its UTF-8 bytes.
 */
public class GnuStringEncoder {

	private static GnuStringEncoder _instance;

	private final Properties mSettings = new Properties();

	private GnuStringEncoder() {
		try {
			InputStream in = GnuStringEncoder.class.getResourceAsStream("GnuStringEncoder.properties");
			// A missing file makes in null and load throws; the exception is caught, so pop then
			// returns "" for every key.
			mSettings.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that first calls from several request threads still build one instance.
	 */
	public static synchronized GnuStringEncoder getInstance() {
		if (_instance == null) {
			_instance = new GnuStringEncoder();
		}
		return _instance;
	}

	public String push(String plain) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (byte b : plain.getBytes("UTF-8")) {
			// The mask maps a negative byte to 0..255, so each byte gives exactly two digits: "é"
			// is the bytes c3 a9 and becomes "c3a9".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String pop(String encoded) {
		return mSettings.getProperty(encoded, "");
	}
}
