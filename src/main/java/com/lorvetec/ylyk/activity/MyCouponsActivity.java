package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.card.CardActivity;

/**
 * The older version's coupon page, which no longer exists: the running app shows the user's coupons
 * in CardActivity ("extraData" 1), and start opens it.
 */
public class MyCouponsActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("extraData", 1);
        context.startActivity(intent);
    }
}
