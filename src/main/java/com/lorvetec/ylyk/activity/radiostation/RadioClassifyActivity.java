package com.lorvetec.ylyk.activity.radiostation;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;

/**
 * The older version's album categories page, where albums were picked for the desk, which no
 * longer exists: the running app lists albums by category on AlbumClassifyActivity, and start
 * opens it.
 */
public class RadioClassifyActivity {

    public static void start(Context context, Bundle bundle) {
        AlbumClassifyActivity.open(context, bundle);
    }
}
