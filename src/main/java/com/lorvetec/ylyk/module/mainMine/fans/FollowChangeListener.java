package com.lorvetec.ylyk.module.mainMine.fans;

import com.lorvetec.ylyk.beans.FansBean;

public interface FollowChangeListener {
    void onFollowChanged(FansBean.DataBean.ListBean fans, boolean isFollow);
    void onAvatarClick(FansBean.DataBean.ListBean connection);
}
