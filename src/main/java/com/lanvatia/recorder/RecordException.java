/*
 * Checked exception for recording failures; its constructor is package-private, so only this
 * package creates it.
 */
package com.lanvatia.recorder;

public class RecordException extends Exception {

    RecordException(String message) {
        super(message);
    }
}
