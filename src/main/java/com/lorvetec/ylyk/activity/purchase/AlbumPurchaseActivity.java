package com.lorvetec.ylyk.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

/**
 * The older version's album purchase page, which no longer exists: the running app sells an album
 * on its page, AlbumCourseActivity, and start opens it for "albumId".
 */
public class AlbumPurchaseActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("albumGoodsId", String.valueOf(bundle.getInt("albumId")));
        AlbumCourseActivity.open(context, data);
    }
}
