package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;

/**
 * The older version's list of the user's own notes, which no longer exists: the running app keeps
 * them in the user's space, and start opens MySpaceActivity.
 */
public class TipsActivity {

    public static void start(Context context, Bundle bundle) {
        MySpaceActivity.open(context, bundle);
    }
}
