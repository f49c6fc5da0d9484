package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;

import java.util.ArrayList;

/**
 * The older version's zoomed picture page, which no longer exists: the running app zooms pictures
 * in ImageZoomListActivity, and start opens it with the one picture of "image_url".
 */
public class ImageViewZoomInActivity {

    public static void start(Context context, Bundle bundle) {
        ArrayList<String> list = new ArrayList<>();
        list.add(bundle.getString("image_url"));
        Intent intent = new Intent(context, ImageZoomListActivity.class);
        intent.putStringArrayListExtra("list", list);
        context.startActivity(intent);
    }
}
