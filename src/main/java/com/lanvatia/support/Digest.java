package com.lanvatia.support;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as lower-case hex text.
 */
public class Digest {

    /**
     * SHA-256 of the text encoded with the given charset, e.g. "abc" gives "ba7816bf...15ad".
     */
    public static String sha256Hex(String text, String charset) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
