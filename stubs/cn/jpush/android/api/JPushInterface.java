/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): the calls the app makes to name
 * this device for pushes. There is no push server, so alias and tags are only kept on the device (in
 * the shared preferences file "cn.jpush.android.standin"), the registration id is the one a
 * registration broadcast last delivered to a JPushMessageReceiver stored there ("" before that), and opened
 * notifications are reported to nobody.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("cn.jpush.android.standin", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, tags == null ? new HashSet<String>() : new HashSet<>(tags)).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /** The launcher badge belongs to the push vendor's channel; without it there is no badge to set. */
    public static void setBadgeNumber(Context context, int number) {
    }

    /** Opened notifications are statistics for the push server, which does not exist here. */
    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
