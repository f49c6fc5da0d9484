package com.lorvetec.ylyk.activity.foreignmagazine;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.interaction.InteractionMainActivity;

/**
 * The older version's page for writing a leave message to a course's question, which no longer
 * exists: the running app shows a course's notes and discussions, where a learner also writes one,
 * on InteractionMainActivity, and start opens it with the caller's extras.
 */
public class WriteLeaveMessageActivity {

    public static void start(Context context, Bundle bundle) {
        InteractionMainActivity.open(context, bundle);
    }
}
