package com.lorvetec.ylyk.utils.jsBridge;

/**
 * Hands a native handler's answer back to the page call that it answers.
 */
public interface JsCallback {
    void onCallBack(String data);
}
