package com.baijiayun.liveshow.ui;

/**
 * Ids of the bindable variables, the same ids the app's mapper lists.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int errorFragment = 2;
    public static final int errorModel = 3;
    public static final int handsupViewModel = 4;
    public static final int loadingFragment = 5;
    public static final int message = 6;
    public static final int user = 7;
    public static final int viewmodel = 8;
}
