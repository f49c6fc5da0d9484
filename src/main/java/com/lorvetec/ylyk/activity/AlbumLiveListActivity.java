package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

/**
 * The older version's live album page, which no longer exists: the running app shows every album,
 * live ones too, on AlbumCourseActivity, and start opens it for "albumId".
 */
public class AlbumLiveListActivity {

    public static void start(Context context, Bundle bundle) {
        AlbumCourseListActivity.start(context, bundle);
    }
}
