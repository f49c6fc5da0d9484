/*
 * A section header holder for a VLayout list: setData lets the base class handle the position,
 * then shows the given string in the tv_type text view.
 */
package com.lorvetec.ylyk.module.album;

import android.view.View;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class AlbumInfoHeadHolder extends VLayoutBaseHolder<String> {
    public AlbumInfoHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
        ((TextView) get(R.id.tv_type)).setText(data);

    }

    @Override
    public void init() {
        super.init();
    }
}
