// Stand-in for the live-class SDK's com.baijiayun.livecore.utils.LPSdkVersionUtils.
package com.baijiayun.livecore.utils;

public class LPSdkVersionUtils {
    public static String getSdkVersion() { return "0.0.0-standin"; }
}
