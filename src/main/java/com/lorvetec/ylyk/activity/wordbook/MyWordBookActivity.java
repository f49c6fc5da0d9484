package com.lorvetec.ylyk.activity.wordbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.wordBook.WordBookActivity;

/**
 * The older version's word book, whose place WordBookActivity took: start opens it.
 */
public class MyWordBookActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, WordBookActivity.class));
    }
}
