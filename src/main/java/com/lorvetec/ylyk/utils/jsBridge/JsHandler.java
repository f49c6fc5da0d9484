package com.lorvetec.ylyk.utils.jsBridge;

/**
 * Native side of one bridge call: data is the page's argument, callback answers it.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
