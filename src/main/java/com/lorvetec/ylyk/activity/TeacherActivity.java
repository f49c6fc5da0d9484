package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;

/**
 * The older version's teacher page, which no longer exists: the running app shows a teacher on
 * TeacherInfoActivity, and start opens it for the int "teacherId".
 */
public class TeacherActivity {

    public static void start(Context context, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("teacherId", String.valueOf(bundle.getInt("teacherId")));
        TeacherInfoActivity.open(context, data);
    }
}
