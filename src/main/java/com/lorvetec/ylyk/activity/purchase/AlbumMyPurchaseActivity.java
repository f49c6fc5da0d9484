package com.lorvetec.ylyk.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.purchased.PurchasedActivity;

/**
 * The older version's list of bought albums, whose place PurchasedActivity took: start opens it.
 */
public class AlbumMyPurchaseActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, PurchasedActivity.class));
    }
}
