package com.lorvetec.ylyk.base;

import android.app.Activity;

/**
 * What an older YLBaseActivity screen supplies: binding its content (a data binding or the
 * content view) and the step that follows creation.
 */
public interface IBaseActivity<T> {

    void bindView(T binding);

    void onCreated(Activity activity);
}
