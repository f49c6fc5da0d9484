package com.lorvetec.ylyk.activity.radiostation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;

/**
 * The older version's free-FM player screen, which no longer exists: the running app plays all
 * audio in AudioPlayActivity, and start hands the request and its extras on to it.
 */
public class RadioFreeFMPlayerActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
