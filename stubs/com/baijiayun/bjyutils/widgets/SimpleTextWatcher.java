// Stand-in for the live-class SDK's com.baijiayun.bjyutils.widgets.SimpleTextWatcher: a TextWatcher with empty methods.
package com.baijiayun.bjyutils.widgets;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override public void afterTextChanged(Editable s) { }
}
