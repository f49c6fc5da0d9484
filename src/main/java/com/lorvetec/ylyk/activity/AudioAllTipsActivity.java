package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.interaction.InteractionMainActivity;

/**
 * The older version's course's page of all learners' notes, which no longer exists: the
 * running app shows a course's notes and discussions on InteractionMainActivity, and start opens it
 * with the caller's extras.
 */
public class AudioAllTipsActivity {

    public static void start(Context context, Bundle bundle) {
        InteractionMainActivity.open(context, bundle);
    }
}
