/*
 * Base for sinks of recorded audio: open prepares the target, write appends bytes, and finish
 * completes the target and returns a RecordError describing any failure.
 */
package com.lanvatia.recorder;

abstract class RecordWriter {

    abstract void write(byte[] data, int len);

    abstract void open();

    abstract RecordError finish();

    static class RecordError {
        String message;

        RecordError(String message) {
            this.message = message;
        }
    }

}
