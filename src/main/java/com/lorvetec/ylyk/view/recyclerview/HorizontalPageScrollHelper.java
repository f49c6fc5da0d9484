package com.lorvetec.ylyk.view.recyclerview;

import android.content.Context;

/**
 * Built by the FM album dialog beside its HorizontalPageLayoutManager; the paging itself is
 * PageHelper's.
 */
public class HorizontalPageScrollHelper {

    public HorizontalPageScrollHelper(Context context, HorizontalPageLayoutManager layoutManager) {
    }
}
