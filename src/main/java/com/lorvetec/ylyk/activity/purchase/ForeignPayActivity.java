package com.lorvetec.ylyk.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The older version's magazine album purchase page, which no longer exists: like
 * AlbumPurchaseActivity it opens the album's page, where the running app sells it.
 */
public class ForeignPayActivity {

    public static void start(Context context, Bundle bundle) {
        AlbumPurchaseActivity.start(context, bundle);
    }
}
