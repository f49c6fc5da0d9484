/*
 * Singleton holding the Java SDK version constants plus what the native engine reports about
 * itself. The constructor queries the engine twice through one reused buffer, first for version
 * JSON and then for a modules string, and derives versionNumber from the version data. CloudEval
 * reads version and versionNumber to build its sdk object.
 */
package com.lanvatia.engine;

import androidx.annotation.NonNull;

import com.lanvatia.AIEngine;
import com.lanvatia.support.SystemUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo {
    public final int versionMajor = 3;
    public final int versionMinor = 0;
    public final int versionPatch = 1;
    public final int versionTweak = 0;
    public final String versionBuild = "";
    /**
     * Only major, minor and patch appear, as in "3.0.1"; versionBuild is appended without a
     * separator, and versionTweak is left out.
     */
    public final String version = versionMajor + "." + versionMinor + "." + versionPatch
            + ((versionBuild.isEmpty()) ? "" : versionBuild);
    public String commonSdkVersion = "";
    public String commonSdkModules;
    /**
     * Four version bytes packed most significant first, or 0 when none could be parsed.
     */
    long versionNumber = 0;
    private static volatile SdkInfo instance;

    protected SdkInfo() {
        // The native call fills this zeroed buffer and returns the length used; the buffer is
        // cleared and reused for the modules query.
        byte[] sdkVersionBuff = new byte[2048];
        Arrays.fill(sdkVersionBuff, (byte) 0);
        int build = AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_GET_VERSION, sdkVersionBuff, sdkVersionBuff.length);
        String sdkVersionJson = SystemUtil.bytesToStringLimited(sdkVersionBuff, build);
        JSONObject sdkVersionJsonObj = null;
        try {
            // If the reply is not valid JSON, commonSdkVersion stays "" and the object stays null,
            // so versionNumber ends up 0.
            sdkVersionJsonObj = new JSONObject(sdkVersionJson);
            if (sdkVersionJsonObj.has("version")) {
                commonSdkVersion = sdkVersionJsonObj.getString("version");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String versionNumberStr = "";
        // An explicit version_number wins; otherwise the number is taken from the dash-separated
        // commonSdkVersion.
        if (sdkVersionJsonObj != null && sdkVersionJsonObj.has("version_number")) {
            try {
                versionNumberStr = sdkVersionJsonObj.getString("version_number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!"".equals(commonSdkVersion)) {
            versionNumberStr = parseBuildSegment(commonSdkVersion);
        }
        versionNumber = parseVersionNumber(versionNumberStr);
        Arrays.fill(sdkVersionBuff, (byte) 0);
        int ret = AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_GET_MODULES, sdkVersionBuff, sdkVersionBuff.length);
        commonSdkModules = SystemUtil.bytesToStringLimited(sdkVersionBuff, ret);
    }

    private static String parseBuildSegment(String version) {
        String[] parts = version.split("-");
        return parts.length > 2 ? parts[parts.length - 2] : "";
    }

    private static long parseVersionNumber(String versionNumberStr) {
        if (versionNumberStr.isEmpty()) {
            return 0;
        }
        int[] versionNumberArr = new int[4];
        String[] versionNumberStrArr = versionNumberStr.split("\\.");
        for (int i = 0; (i < versionNumberStrArr.length) && (i != versionNumberArr.length); i++) {
            try {
                versionNumberArr[i] = Integer.parseInt(versionNumberStrArr[i]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        long result = 0;
        // j counts shifts so the last byte added is not shifted, giving three shifts for four
        // bytes.
        for (int i = 0, j = 0; i < versionNumberArr.length; i++) {
            result += (versionNumberArr[i] & 0xFF);
            if (j == 3) {
                break;
            }
            result <<= 8;
            j++;
        }
        return result;
    }

    /**
     * Double-checked locking on the volatile field; the first call runs the native queries once.
     */
    public static SdkInfo getInstance() {
        if (instance == null) {
            synchronized (SdkInfo.class) {
                if (instance == null) {
                    instance = new SdkInfo();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public String toString() {
        return "SdkInfo{" +
                "versionMajor=" + versionMajor +
                ", versionMinor=" + versionMinor +
                ", versionPatch=" + versionPatch +
                ", versionTweak=" + versionTweak +
                ", versionBuild='" + versionBuild + '\'' +
                ", version='" + version + '\'' +
                ", commonSdkVersion='" + commonSdkVersion + '\'' +
                ", commonSdkModules='" + commonSdkModules + '\'' +
                '}';
    }
}
