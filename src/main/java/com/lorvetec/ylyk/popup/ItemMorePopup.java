package com.lorvetec.ylyk.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "more" menu of a desk card, shown under the tapped button: sort the desk (item 0) or delete
 * this card (item 1). A tap on an item closes the menu and tells the listener its index.
 */
public class ItemMorePopup {

    public interface MoreMenuListener {
        void onMenuItemClick(int index);
    }

    private static final String[] ITEMS = {"排序", "删除此卡片"};
    /** The menu of one of the user's recordings: delete it (item 0) or share it (item 1). */
    private static final String[] RECORD_ITEMS = {"删除", "分享"};

    private PopupWindow popupWindow;
    private MoreMenuListener moreMenuListener;

    public ItemMorePopup(Context context) {
        this(context, false);
    }

    public ItemMorePopup(Context context, boolean recordMenu) {
        final String[] items = recordMenu ? RECORD_ITEMS : ITEMS;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (moreMenuListener != null) moreMenuListener.onMenuItemClick(index);
            });
            menu.addView(item);
        }
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setMoreMenuListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
