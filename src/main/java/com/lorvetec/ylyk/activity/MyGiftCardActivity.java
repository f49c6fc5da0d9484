package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.card.CardActivity;

/**
 * The older version's gift card list, which no longer exists: the running app shows the user's gift
 * cards in CardActivity ("extraData" 0), and start opens it.
 */
public class MyGiftCardActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("extraData", 0);
        context.startActivity(intent);
    }
}
