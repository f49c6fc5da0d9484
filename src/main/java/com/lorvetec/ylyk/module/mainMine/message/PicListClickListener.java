/*
 * Kotlin one-argument callback holding an adapter and a picture list. Invoking it with a tapped
 * position, cast to Integer, makes the adapter open a viewer over that list.
 */
package com.lorvetec.ylyk.module.mainMine.message;

import java.util.List;

public final class PicListClickListener implements kotlin.jvm.functions.Function1 {
    public final MyMessageAdapter adapter;
    public final List pictures;

    public PicListClickListener(MyMessageAdapter myMessageAdapter, List list) {
        this.adapter = myMessageAdapter;
        this.pictures = list;
    }

    @Override
    public final Object invoke(Object position) {
        this.adapter.openImageList(this.pictures, (Integer) position);
        return null;
    }
}
