/*
 * Keeps the user id and token in static fields, loading each from SPUtils preferences on first
 * read and writing both back when a user is saved. isLogin needs both to be non-empty. clear wipes
 * memory, preferences and PlayerState's word cache together.
 */
package com.lorvetec.ylyk.utils;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.global.PlayerState;

/**
 * Holds the logged-in user's id and token, cached in memory and persisted in preferences.
 */
public final class UserSession {

    private static String userId;
    private static String token;

    public static void clear(){
        // Set to "" rather than null so the getters return empty without rereading preferences.
        userId = "";
        token = "";
        com.blankj.utilcode.util.SPUtils.getInstance().remove("userId");
        com.blankj.utilcode.util.SPUtils.getInstance().remove("token");
        PlayerState.wordCache.clear();
    }


    public static String getToken(){
        // Only a null field triggers the preference read, and a missing entry loads as "".
        if(token==null){
            token = com.blankj.utilcode.util.SPUtils.getInstance().getString("token","");
        }
        return token;
    }

    public static String getUserId(){
        if(userId==null){
            userId = com.blankj.utilcode.util.SPUtils.getInstance().getString("userId","");
        }
        return userId;
    }

    public static boolean isLogin(){
        return !TextUtils.isEmpty(getToken())&&!TextUtils.isEmpty(getUserId());
    }

    public static void saveUser(UserInfoBean.InfoBean userInfoBean){
        // A null bean or a missing user model logs the user out.
        if(userInfoBean!=null&& userInfoBean.getUserModel()!=null){
            userId = userInfoBean.getUserModel().getUserID();
            token = userInfoBean.getToken();
            com.blankj.utilcode.util.SPUtils.getInstance().put("userId",userId);
            com.blankj.utilcode.util.SPUtils.getInstance().put("token",token);
        }else{
            clear();
        }
    }

}
