// Stand-in for the live-class SDK's com.baijiayun.livebase.models.LPSignEnterRoomModel: the room and user the app
// signs in with.
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;
import java.io.Serializable;

public class LPSignEnterRoomModel implements Serializable {
    public final long roomId;
    public final String userName;
    public final String userNumber;
    public final String sign;
    public final int role;
    public final LPConstants.LPUserType userType;
    public final String nickName;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String sign, int role,
                                LPConstants.LPUserType userType, String nickName) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.sign = sign;
        this.role = role;
        this.userType = userType;
        this.nickName = nickName;
    }
}
