package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;

/**
 * The older version's page of another learner, which no longer exists: the running app shows a
 * learner on DeskOtherUserActivity, and start opens it for the bundle's String "userId".
 */
public class OtherInfosActivity {

    public static void start(Context context, Bundle bundle) {
        DeskOtherUserActivity.open(context, bundle);
    }
}
