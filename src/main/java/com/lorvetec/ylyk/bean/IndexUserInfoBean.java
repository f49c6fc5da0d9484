/*
 * Extends UserInfoBean with profile fields: name, avatar, intro, medal, counters, a list of
 * strings, a nested VIP period and a nested WeChat union id. Values are read through getters only,
 * and the getters hand out the stored list and nested objects themselves.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The user's profile as the older home, desk and mine screens show it.
 */
public class IndexUserInfoBean extends UserInfoBean {

    private String nickname;
    private String avatar_url;
    private String intro;
    private String medal;
    private String xdy_name;
    private String xdy_wechat;
    private String umoney;
    /**
     * Both learning values are strings, so callers must parse them and handle null or non-numeric
     * text.
     */
    private String learned_time;
    private String learning_days;
    private String fansnum;
    private String focusnum;
    /**
     * Null when absent; the getter returns the same list object that the bean holds.
     */
    private List<String> authority_list;
    private VipdataBean vipdata;
    private WxDataBean wxData;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getMedal() {
        return medal;
    }

    public String getXdy_name() {
        return xdy_name;
    }

    public String getXdy_wechat() {
        return xdy_wechat;
    }

    public String getUmoney() {
        return umoney;
    }

    public String getLearned_time() {
        return learned_time;
    }

    public String getLearning_days() {
        return learning_days;
    }

    public String getFansnum() {
        return fansnum;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public List<String> getAuthority_list() {
        return authority_list;
    }

    public VipdataBean getVipdata() {
        return vipdata;
    }

    public WxDataBean getWxData() {
        return wxData;
    }

    /**
     * Start and end are kept as strings in whatever form they arrive, so they have to be parsed
     * before any comparison.
     */
    public static class VipdataBean {
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    /**
     * Carries only the union id.
     */
    public static class WxDataBean {
        private String union_id;

        public String getUnion_id() {
            return union_id;
        }
    }
}
