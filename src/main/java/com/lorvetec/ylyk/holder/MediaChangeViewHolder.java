/*
 * Plain view holder that only passes its view to BaseViewHolder.
 */
package com.lorvetec.ylyk.holder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MediaChangeViewHolder extends BaseViewHolder {
    public MediaChangeViewHolder(View view) {
        super(view);
    }
}
