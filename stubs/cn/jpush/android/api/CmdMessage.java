/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.CmdMessage): the answer to a command sent to the
 * push service. Without a push service none arrives.
 */
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
