// Stand-in for the live-class SDK's host callbacks (com.baijiayun.liveuibase.listeners.LPLiveShowRoomListener):
// shop, share, gift and cash events the room hands to the app.
package com.baijiayun.liveuibase.listeners;

import android.content.Context;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;
import java.util.ArrayList;

public interface LPLiveShowRoomListener {
    interface LPShopProductCallback {
        void onExplainProduct(Context context, LPLiveProductModel product);
        void onOpenBrowserToBuy(Context context, LPLiveProductModel product);
        void onOpenProductDetail(Context context, LPLiveProductModel product);
        void onProductShelfStateChanged(Context context, LPLiveProductModel product, boolean onShelf);
    }

    interface LPShareListener {
        ArrayList<? extends LPShareModel> setShareList();
        void onShareClicked(Context context, int type);
    }

    interface LPGiftClickListener {
        void onClick(LPLiveRewardConfigModel model);
    }

    interface LPCashClickListener {
        void onClick(String price);
    }

    interface LPExitListener {
        void onRoomExit(Context context);
    }
}
