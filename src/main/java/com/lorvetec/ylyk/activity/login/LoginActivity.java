package com.lorvetec.ylyk.activity.login;

import android.content.Context;
import android.os.Bundle;

/**
 * The older version's login page, whose place module.login.LoginActivity took: start opens it
 * with the same bundle.
 */
public class LoginActivity {

    public static void start(Context context, Bundle bundle) {
        com.lorvetec.ylyk.module.login.LoginActivity.open(context, bundle);
    }
}
