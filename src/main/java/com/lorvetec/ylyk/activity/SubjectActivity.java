package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

/**
 * The older version's column page, which no longer exists: the running app shows a column as an
 * album on AlbumCourseActivity, and start opens it for "specialId".
 */
public class SubjectActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("albumGoodsId", bundle.getString("specialId"));
        AlbumCourseActivity.open(context, data);
    }
}
