/*
 * Closed family of message types passed between a session and its listeners; each subclass carries
 * at most one public payload field, and receivers tell them apart by type. The private constructor
 * means only the nested classes can extend it.
 */
package com.lanvatia.eval;

import org.json.JSONObject;

public abstract class EvalMessage {
    private EvalMessage() {

    }


    public static class AudioMessage extends EvalMessage {
        public byte[] data;

        public AudioMessage(byte[] data) {
            this.data = data;
        }
    }

    public static class JsonMessage extends EvalMessage {
        public JSONObject json;

        public JsonMessage(JSONObject json) {
            this.json = json;
        }
    }

    public static class JsonReplyMessage extends EvalMessage {
        public JSONObject json;

        public JsonReplyMessage(JSONObject json) {
            this.json = json;
        }
    }

    public static class RawMessage extends EvalMessage {
        public byte[] bytes;

        public RawMessage(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Copies the array, so later changes by the caller don't reach the message; null stays
         * null, and a call with no arguments gives an empty array.
         */
        public static RawMessage wrap(byte... bytes) {
            byte[] buf = null;
            if (bytes != null) {
                buf = bytes.clone();
            }
            return new RawMessage(buf);
        }
    }

    public static class TextMessage extends EvalMessage {
        public String text;

        public TextMessage(String text) {
            this.text = text;
        }
    }

    public static class SignalMessage extends EvalMessage {
        public SignalMessage() {

        }
    }
}
