package com.lorvetec.ylyk.activity.foreignmagazine;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;

/**
 * The older version's magazine category page, which no longer exists: the running app lists a
 * category on AlbumClassifyActivity, and start opens it for "id".
 */
public class ForeignMagazineClassifyActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("classId", String.valueOf(bundle.getInt("id")));
        AlbumClassifyActivity.open(context, data);
    }
}
