/*
 * Callback for list item clicks, passing the clicked view, its position and the item.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T t);
}
