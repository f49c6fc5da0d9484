/*
 * Holds a numeric error code and a message. The private constructor means values come only from
 * create, and sessions post them through their dispatcher when evaluation fails.
 */
package com.lanvatia.eval;

/** 评测异常. */
public class EvalError {

    private int code;
    private String message;

    private EvalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static EvalError create(int code, String message) {
        return new EvalError(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
