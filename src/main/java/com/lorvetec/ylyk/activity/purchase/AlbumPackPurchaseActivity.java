package com.lorvetec.ylyk.activity.purchase;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

/**
 * The older version's album pack purchase page, which no longer exists: the running app sells a
 * pack on its page, AlbumCourseActivity, and start opens it for "goodsId".
 */
public class AlbumPackPurchaseActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("albumGoodsId", String.valueOf(bundle.getInt("goodsId")));
        AlbumCourseActivity.open(context, data);
    }
}
