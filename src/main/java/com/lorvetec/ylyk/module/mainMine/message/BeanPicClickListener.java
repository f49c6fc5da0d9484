/*
 * Kotlin one-argument callback that pairs an adapter with one message bean. Invoking it with a
 * tapped image position, cast to Integer, makes the adapter open that bean's reply pictures at
 * that position.
 */
package com.lorvetec.ylyk.module.mainMine.message;

import com.lorvetec.ylyk.beans.MyMessageBean;

public final class BeanPicClickListener implements kotlin.jvm.functions.Function1 {
    public final MyMessageAdapter adapter;
    public final MyMessageBean bean;

    public BeanPicClickListener(MyMessageAdapter myMessageAdapter, MyMessageBean myMessageBean) {
        this.adapter = myMessageAdapter;
        this.bean = myMessageBean;
    }

    @Override
    public final Object invoke(Object position) {
        this.adapter.openBeanImages(this.bean, (Integer) position);
        return null;
    }
}
