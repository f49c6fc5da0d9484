// Stand-in for the live-class SDK's com.baijiayun.livebase.context.LPConstants: the enums the screens compare against.
package com.baijiayun.livebase.context;

public class LPConstants {
    public enum LPUserType { Student, Teacher, Assistant, Visitor }
    public enum LPAspectRatio { Fit, Fill }
    public enum MessageType { Text, Emoji, Image, Reward }
    public enum LPRoomType { Single, Multi, SmallGroup, NewSmallGroup, DoubleTeachers, OneOnOne }
    public enum CloudRecordStatus { Stopped, Recording }
    public enum LPForbidChatType { TYPE_ALL, TYPE_GROUP }
    public enum LPResolutionType { _360, _480, _720, _1080 }
}
