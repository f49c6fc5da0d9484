package com.lorvetec.ylyk.activity.singlecourse;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.bean.AlbumPayBean;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

/**
 * The older version's pay page for one way to buy an album, which no longer exists: the running app
 * sells an album on its page, AlbumCourseActivity, and start opens it for the "bean"'s album.
 */
public class SingleCoursePayActivity {

    public static void start(Context context, Bundle bundle) {
        AlbumPayBean payBean = (AlbumPayBean) bundle.getSerializable("bean");
        Bundle data = new Bundle();
        data.putString("albumGoodsId", payBean.getAlbum_id());
        AlbumCourseActivity.open(context, data);
    }
}
