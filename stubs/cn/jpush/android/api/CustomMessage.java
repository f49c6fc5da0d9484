/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.CustomMessage): a message for the app itself (no
 * notification shown), read from the broadcast's extras by JPushMessageReceiver.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
