package com.lorvetec.ylyk.activity.foreignmagazine;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;

/**
 * The older version's category page, which no longer exists: the running app lists a category's
 * albums on AlbumClassifyActivity, and start opens it for "new_class_id".
 */
public class YoukeMoreClassifyActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("classId", String.valueOf(bundle.getInt("new_class_id")));
        AlbumClassifyActivity.open(context, data);
    }
}
