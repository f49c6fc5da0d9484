package com.lorvetec.ylyk.utils.path;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key the older players store a source's play position and downloaded file under: the MD5 of
 * its path, as 32 hex digits.
 */
public class PathKeyUtil {

    public static String getKey(String path) {
        String text = path == null ? "" : path;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String toKey(String path) {
        return getKey(path);
    }
}
