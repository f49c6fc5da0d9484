/*
 * Declares the lifecycle each evaluation task must supply (start, stop, stopped and finished
 * checks, release) plus two static helpers. fireEvalResult logs a result and hands it to the
 * caller's callback on the primary executor, choosing the callback method by result type and
 * flushing trace records after a result marked last. attachUserId copies the stored user id into
 * the app node of an evaluation config.
 */
package com.lanvatia.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvatia.support.ExecutorHolder;
import com.lanvatia.eval.Logger;
import com.lanvatia.support.TraceReporter;

import org.json.JSONException;
import org.json.JSONObject;

abstract class EvalTask {
    protected abstract void release();

    protected abstract boolean isStopped();

    protected abstract boolean isFinished();

    @NonNull
    protected abstract EvalReturn start(Context context, StringBuilder tokenIdReturn, JSONObject evalCfg, EvalCallback callback);

    @NonNull
    protected abstract EvalReturn stop();

    /**
     * 按结果类型分发给回调
     */
    static void fireEvalResult(final EvalCallback evalListener, @NonNull final String reqId, @NonNull EvalResult evalResult) {

        final EvalResult result = evalResult;
        // With a null listener the result is only logged; nothing is queued.
        if (evalListener == null) {
            Logger.error("lanvatia", "fireEvalResult() fail: listener is null. result: " + result);
            return;
        }

        Logger.info("lanvatia", "fireEvalResult(): " + result);

        // Delivery happens on the executor rather than the calling thread, so callbacks can run
        // after this method has returned.
        ExecutorHolder.primaryExecutor.submit(new Runnable() {
            @Override
            public void run() {
                {
                    TraceReporter report = TraceReporter.getInstance();
                    if (result.getType() == EvalResult.ResultType.ERROR) {
                        report.record("Engine.result_cb", reqId + " [ERROR]");
                        evalListener.onError(reqId, result);
                    } else if (result.getType() == EvalResult.ResultType.RESULT) {
                        // Only the final RESULT is traced; VAD and sound-intensity results are
                        // never traced.
                        if (result.isLast())
                            report.record("Engine.result_cb", reqId + " [RESULT]");
                        evalListener.onResult(reqId, result);
                    } else if (result.getType() == EvalResult.ResultType.BIN) {
                        report.record("Engine.result_cb", reqId + " [BIN]");
                        evalListener.onBin(reqId, result);
                    } else if (result.getType() == EvalResult.ResultType.VAD) {
                        evalListener.onVad(reqId, result);
                    } else if (result.getType() == EvalResult.ResultType.SOUND_INTENSITY) {
                        evalListener.onSoundIntensity(reqId, result);
                    } else if (result.getType() == EvalResult.ResultType.UNKNOWN) {
                        report.record("Engine.result_cb", reqId + " [UNKNOWN]");
                        evalListener.onUnknown(reqId, result);
                    } else {
                        report.record("Engine.result_cb", reqId + " [UNDEF]");
                        evalListener.onUnknown(reqId, result);
                    }
                    // Flushing after the callback includes this result's trace record, whatever
                    // its type.
                    if (result.isLast()) {
                        report.flush();
                    }
                }
            }
        });
    }

    /**
     * 给 app 节点写入 userId
     * @param cfg 评测参数配置
     */
    static void attachUserId(JSONObject cfg) {
        // get user id

        String userId = UserIdHolder.getUserId();
        // Nothing is written when the config or user id is null or the id is empty.
        if (cfg == null || userId == null || userId.isEmpty())
            return;

        try {
            // 判断是否有 app标签
            if (cfg.has("app")) {

                // 获取 app标签 对应的对象 并赋值
                JSONObject app = cfg.getJSONObject("app");
                if (app != null)
                    app.put("userId", userId);
            }
        }
        catch (JSONException e) {
        }
    }
}
