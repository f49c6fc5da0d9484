package com.lorvetec.ylyk.activity.guidance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;

/**
 * The older version's deep-learning guidance player screen, which no longer exists: the running
 * app plays all audio in AudioPlayActivity, and start hands the request and its extras on to it.
 */
public class GuidanceAudioActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
