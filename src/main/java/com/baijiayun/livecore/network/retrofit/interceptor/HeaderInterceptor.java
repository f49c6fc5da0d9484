/*
 * An OkHttp interceptor that adds three headers to every outgoing request: a version read from the
 * app manifest meta-data, a fixed version code, and a User-Agent that joins the system agent with
 * the SDK version. The manifest value is read once, in the constructor, and reused for each
 * request.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    private Context context;
    private String version;

    public HeaderInterceptor(Context context) {
        this.context = context;
        version = getVersion();
    }

    public String getVersion() {
        // The lookup runs only while the value is still empty, so later calls return the cached
        // string. If the package lookup fails, the value stays unset and the next call tries
        // again.
        if (TextUtils.isEmpty(version)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                version = applicationInfo.metaData.getString("BJHLLivePlayerCoreVersion");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any existing value of the same name. For example, the User-Agent
        // becomes the system agent, then a pipe, then the SDK version.
        return chain.proceed(chain.request().newBuilder()
                .header("version", version)
                .header("VERSION-CODE", String.valueOf(20231115))
                .header("User-Agent", System.getProperty("http.agent") + "|" + LPSdkVersionUtils.getSdkVersion())
                .build());
    }
}
