package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.module.download.courseList.DownloadCourseListActivity;

import java.util.List;

/**
 * The older version's page of one album's downloads, which no longer exists: the running app
 * lists an album's downloaded lessons in DownloadCourseListActivity, and start hands it the
 * album of the "downloadExtraBeen" list.
 */
public class DownloadAlbumActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DownloadCourseListActivity.class);
        List<DownloadExtraBean> list = bundle.getParcelableArrayList("downloadExtraBeen");
        if (list != null && !list.isEmpty() && list.get(0).getAlbum() != null)
            intent.putExtra("extraData", String.valueOf(list.get(0).getAlbum().getId()));
        context.startActivity(intent);
    }
}
