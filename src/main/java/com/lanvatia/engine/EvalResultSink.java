package com.lanvatia.engine;

/**
 * 接收 EvalResult 时使用的回调
 */
interface EvalResultSink {
    /**
     * Called once for each result that is delivered.
     */
    void accept(EvalResult result);
}
