package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

/**
 * The older version's album course list, which no longer exists: the running app shows an album on
 * AlbumCourseActivity, and start opens it for "albumId".
 */
public class AlbumCourseListActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("albumGoodsId", String.valueOf(bundle.getInt("albumId")));
        AlbumCourseActivity.open(context, data);
    }
}
