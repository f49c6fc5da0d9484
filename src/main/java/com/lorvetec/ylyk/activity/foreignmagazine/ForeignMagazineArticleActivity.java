package com.lorvetec.ylyk.activity.foreignmagazine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;

/**
 * The older version's magazine article page, which no longer exists: the running app opens an
 * article as a lesson in AudioPlayActivity, and start hands its "id" and "name" on to it.
 */
public class ForeignMagazineArticleActivity {

    public static void start(Context context, Bundle bundle) {
        AudioPlayActivity.open(context, String.valueOf(bundle.getInt("id")), "", bundle.getString("name"), "foreignMagazine");
    }
}
