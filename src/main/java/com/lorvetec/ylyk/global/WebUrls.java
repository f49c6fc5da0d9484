package com.lorvetec.ylyk.global;

/**
 * Web pages the app opens in WebViewActivity.
 */
public class WebUrls {

    /** The viewer's full desk: the page knows the user from its login. */
    public static String getDeskUrl() {
        return ApiUrls.WEB_BASE_URL + "userPage.html#/desk";
    }
}
