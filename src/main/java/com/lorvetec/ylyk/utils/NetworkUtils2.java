/*
 * Network helpers built on Android system services, HTTP and the shell. They classify the active
 * connection as Wi‑Fi or a mobile generation and read the device's Wi‑Fi IPv4 address.
 * fetchPublicIp tries a fixed list of lookup services in order and falls back to the Wi‑Fi
 * address. pingHost sends one ping through a shell. fetchPublicIp and pingHost run synchronously
 * and perform network or shell work, so they belong off the main thread.
 */
package com.lorvetec.ylyk.utils;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.content.Context.WIFI_SERVICE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GSM;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.blankj.utilcode.util.ShellUtils;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.NetworkType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/***
 * 网络工具
 */

public class NetworkUtils2 {

    /**
     * 获取当前网络连接的信息
     *
     * @return NetworkInfo
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) YLYKApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no active network, and getNetworkType reports that as NETWORK_NO.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 根据wifi信息获取本地ip,wifi未开启，调用setWifiEnabled打开wifi
     *
     * @param context
     * @return
     */
    public static String getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            //wifi未开启时自动开启wifi
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    /**
     * 判断网络类型
     *
     * @return
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static NetworkType getNetworkType() {
        NetworkType networkType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo();
        // Only an available active network is classified; otherwise NETWORK_NO is kept.
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are mapped to generations by TelephonyManager constant, with
                // IWLAN counted as 4G alongside LTE.
                switch (info.getSubtype()) {
                    case NETWORK_TYPE_GSM:
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_1xRTT:
                    case NETWORK_TYPE_IDEN:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case NETWORK_TYPE_TD_SCDMA:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case NETWORK_TYPE_IWLAN:
                    case NETWORK_TYPE_LTE:
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // Unlisted subtypes fall back to a name match against three 3G standards
                        // and are otherwise reported as unknown.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = NetworkType.NETWORK_3G;
                        } else {
                            networkType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                // Connected types other than Wi‑Fi and mobile, such as Ethernet, are reported as
                // NETWORK_UNKNOWN.
                networkType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return networkType;
    }

    /**
     * Order matters: the index selects both the URL and the parsing branch in fetchPublicIp.
     */
    private static String ipServiceUrls[] = new String[]{"https://ifconfig.me/ip", "http://pv.sohu.com/cityjson", "http://pv.sohu.com/cityjson?ie=utf-8", "http://ip.chinaz.com/getip.aspx"};

    /**
     * 获取外网ip，如第一个获取不到就换第二，第二个也没有就换第三个...
     *
     * @param index
     * @return
     */
    public static String fetchPublicIp(Context context, int index) {
        // Recurses through the services starting at index. A non-200 reply, an I/O error or a
        // parse error moves on to index + 1, and past the last service the Wi‑Fi address is
        // returned instead. A 200 reply is returned as parsed, even if it is an empty string.
        if (index < ipServiceUrls.length) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(ipServiceUrls[index]);

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Each attempt waits up to 5 s to connect and up to 5 s for each read.
                connection.setReadTimeout(5000);
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String line;
                    StringBuilder outStringBuilder = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        outStringBuilder.append(line);
                    }
                    reader.close();
                    connection.disconnect();
                    String key;
                    switch (index) {
                        case 0:
                            // The first service replies with the bare address as plain text.
                            key = outStringBuilder.toString();
                            break;
                        case 1:
                        case 2:
                            // These replies wrap a JSON object in other text, so only the span
                            // from the first "{" to the first "}" is parsed and its "cip" field
                            // taken.
                            String json = outStringBuilder.substring(outStringBuilder.indexOf("{"), outStringBuilder.indexOf("}") + 1);
                            JSONObject object = new JSONObject(json);
                            key = object.getString("cip");
                            break;
                        case 3:
                            // This reply is parsed as a whole JSON object, and its "ip" field is
                            // taken.
                            JSONObject jsonObject = new JSONObject(outStringBuilder.toString());
                            key = jsonObject.getString("ip");
                            break;
                        default:
                            key = null;
                            break;
                    }
                    return key;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return fetchPublicIp(context, index + 1);
        }

        return getWifiIp(context);
    }

    private static String intToIp(int i) {
        // The int holds the first octet in its lowest byte, so octets are read from the low byte
        // up. Masking with 0xFF removes sign-extension effects of >>. Example: 0x0100A8C0 gives
        // 192.168.0.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + (i >> 16 & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * 检测当ping一个网址
     *
     * @param ip 地址
     * @return ping结果
     */
    public static String pingHost(String ip) {
        // Returns "<address>-<elapsed>ms" on success. It returns "<address>-失败" when ping exits
        // non-zero but printed an address, and "Ping失败" otherwise.
        if (TextUtils.isEmpty(ip)) return "Ping失败";
        //只允许主机名或IP中的字符，防止命令注入
        if (!ip.matches("[A-Za-z0-9][A-Za-z0-9.:\\-]*")) return "Ping失败";

        // The elapsed time covers the whole shell command, not just the echo round trip.
        long current = System.currentTimeMillis();
        //执行命令
        ShellUtils.CommandResult result = ShellUtils.execCmd(
                String.format("ping -c 1 %s", ip), false);
        // The address is taken from the first parenthesised text in ping's output, which follows
        // the host name in its header line.
        int start = result.successMsg.indexOf("(");
        int end = result.successMsg.indexOf(")");
        if (start == -1 || end == -1) {
            return "Ping失败";
        }
        String info;
        if (result.result == 0) {
            //执行成功
            String ping = result.successMsg.substring(start + 1, end);
            // An address without a dot, such as an IPv6 one, is reported as "Ping失败".
            if (ping.contains("."))
                info = ping + "-" + (System.currentTimeMillis() - current) + "ms";
            else info = "Ping失败";
        } else {
            //执行失败
            String ping = result.successMsg.substring(start + 1, end);
            // On a non-zero exit, the output is still read for the header line, which ping prints
            // before any reply arrives.
            if (ping.contains("."))
                info = ping + "-失败";
            else info = "Ping失败";
        }
        return info;
    }

}
