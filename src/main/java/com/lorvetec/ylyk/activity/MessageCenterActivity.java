package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.message.MessageActivity;

/**
 * The older version's message centre, whose place MessageActivity took: start opens it.
 */
public class MessageCenterActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}
