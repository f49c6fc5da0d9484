package com.lorvetec.ylyk.global;

/**
 * Fixed settings: text sizes per size level (index = level, 0..6) and the keys for encrypted
 * media and URLs.
 */
public class AppConfig {

    /** DES key for the encrypted media URLs and files the server sends (8+ bytes). */
    public static final String DECRYPT_KEY = "ylyk2023";
    public static String decryptKey = DECRYPT_KEY;
    public static String URL_KEY = DECRYPT_KEY;
    public static String videoUrlKey = DECRYPT_KEY;
    public static String key = DECRYPT_KEY;
    public static String desKey = DECRYPT_KEY;
    /** AES key (16 bytes) of the encrypted media cache. */
    public static String aesKey = "ylyk2023ylyk2023";

    /** Analytics server; empty: events are not sent. */
    public static String sensorsUrl = "";

    public static boolean debugMode = false;
    public static boolean isPad = false;

    public static final int[] textSizes = {14, 15, 16, 17, 18, 20, 17};
    public static final int[] titleTextSizes = {16, 17, 18, 19, 20, 22, 19};
    public static final int[] contentTextSizes = {13, 14, 15, 16, 17, 19, 16};
    public static final int[] chineseTextSizes = {12, 13, 14, 15, 16, 18, 15};
    public static final int[] englishTextSizes = {14, 15, 16, 17, 18, 20, 17};
    public static final int[] labelTextSizes = {11, 12, 13, 14, 15, 17, 14};
    public static final int[] replyTextSizes = {12, 13, 14, 15, 16, 18, 15};
    public static final int[] titleSizes = titleTextSizes;
    public static final int[] contentSizes = contentTextSizes;
    public static final int[] authorSizes = labelTextSizes;
    public static final int[] SIZE_COURSE_TITLE = titleTextSizes;
    public static final int[] SIZE_SMALL_TITLE = textSizes;
    public static final int[] SIZE_COURSE_CONTENT = contentTextSizes;
    public static final int[] SIZE_LINK_TITLE = labelTextSizes;
}
