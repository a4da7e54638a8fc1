/*
 * Returns the SHA-1 of a string's UTF-8 bytes as 40 lowercase hex characters.
 */
package com.jalreza.common;

import java.security.MessageDigest;

/**
 * SHA-1 ハッシュ (小文字の16進数)
 */
public class Sha1 {

    public static String generate(String source) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask makes a negative byte such as -1 print as ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
