// Stand-in for the live-class SDK's com.baijiayun.livebase.context.LPError: an error code and message from the room.
package com.baijiayun.livebase.context;

public class LPError {
    public static final int CODE_ERROR_LOGIN_CONFLICT = -21;
    private final long code;
    private final String message;

    public LPError(long code, String message) { this.code = code; this.message = message; }
    public long getCode() { return code; }
    public String getMessage() { return message; }
}
