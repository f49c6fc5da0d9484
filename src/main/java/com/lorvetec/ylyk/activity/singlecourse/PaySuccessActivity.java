package com.lorvetec.ylyk.activity.singlecourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;

/**
 * The older version's after-purchase page, which callers open to add the class teacher and which no
 * longer exists: start opens the running app's MyTeacherActivity, which shows the user's teacher.
 */
public class PaySuccessActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, MyTeacherActivity.class));
    }
}
