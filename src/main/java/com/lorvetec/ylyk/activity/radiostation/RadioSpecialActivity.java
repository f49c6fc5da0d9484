package com.lorvetec.ylyk.activity.radiostation;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;

/**
 * The older version's list of all columns, which no longer exists: the running app shows columns
 * as albums, listed on AlbumClassifyActivity, and start opens it.
 */
public class RadioSpecialActivity {

    public static void start(Context context, Bundle bundle) {
        AlbumClassifyActivity.open(context, bundle);
    }
}
