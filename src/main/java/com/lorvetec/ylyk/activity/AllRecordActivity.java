package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;

/**
 * The older version's page of an album's recordings, which no longer exists: the running app lists
 * the user's recordings on MySpaceActivity's recordings tab (1), and start opens it there.
 */
public class AllRecordActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MySpaceActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("key_my_space_activity_tab_index", 1);
        context.startActivity(intent);
    }
}
