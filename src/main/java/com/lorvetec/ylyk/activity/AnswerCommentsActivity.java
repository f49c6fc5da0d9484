package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.interaction.InteractionMainActivity;

/**
 * The older version's comment page of a note or a discussion answer, which no longer exists: the
 * running app shows notes, discussions and their comments on InteractionMainActivity, and start
 * opens it with the caller's extras.
 */
public class AnswerCommentsActivity {

    public static void start(Context context, Bundle bundle) {
        InteractionMainActivity.open(context, bundle);
    }
}
