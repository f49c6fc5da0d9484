package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.search.SearchActivity;

/**
 * The older version's search page, which no longer exists: start opens the running app's
 * SearchActivity.
 */
public class SearchNewActivity {

    public static void start(Context context, Bundle bundle) {
        SearchActivity.open(context, 0);
    }
}
