/*
 * Plays one older free video across the screen width. start passes the caller's bundle on as
 * intent extras, and onCreate builds the player in code and gives it the URL, title and poster.
 * Pause and back are handed to the player's static controls.
 */
package com.lorvetec.ylyk.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * An older free video: plays the "download" URL under its "videoName", with the "image" as its
 * poster, in JiaoZi's standard player.
 */
public class FreeVideoActivity extends AppCompatActivity {

    public static void start(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, FreeVideoActivity.class).putExtras(bundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty bundle, so the lookups below give null instead of
        // failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        JzvdStd videoPlayer = new JzvdStd(this);
        // The player gets a 16:9 box across the screen width: 1080 px wide gives 1080 * 9 / 16 =
        // 607 px high, because integer division drops the fraction.
        setContentView(videoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 9 / 16));
        videoPlayer.setUp(extras.getString("download"), extras.getString("videoName"));
        if (extras.getString("image") != null) {
            Glide.with(this).load(extras.getString("image")).into(videoPlayer.posterImageView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress is true when the player used the press itself, such as to leave full screen;
        // only otherwise does the page close.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }
}
