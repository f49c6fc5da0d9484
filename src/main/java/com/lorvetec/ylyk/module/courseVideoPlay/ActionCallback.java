/*
 * Single no-argument callback that a caller invokes to signal an action.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

public interface ActionCallback {
    void onAction();
}
