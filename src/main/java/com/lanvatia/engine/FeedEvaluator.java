package com.lanvatia.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanvatia.support.EngineException;
import com.lanvatia.support.ExecutorHolder;
import com.lanvatia.eval.Logger;
import com.lanvatia.support.TraceReporter;

import org.json.JSONObject;

/**
 * Evaluation task whose audio is fed by the caller instead of being recorded internally.
 *
 * <p>Call {@link #start} to start, {@link #stop} to end the session and {@link #release} to cancel it.
 * Results are delivered asynchronously to the {@link EvalCallback}. This evaluator is one-shot.</p>
 */
class FeedEvaluator extends EvalTask {

  private final LanvatiaEngine manager;
  private final EvalEngine engine;
  /**
   * Guards callback, tokenId and every flag except terminated. start, stop, release and result
   * delivery all take it, so a state change and the callback it triggers never interleave with
   * another call.
   */
  private final Object lock = new Object();

  private final Looper mainLooper; // looper for the scheduleRemoval task

  /* data fields protected by lock */
  private EvalCallback callback = null; // the result callback object
  private String tokenId = null; // the result's tokenId

  private boolean started = false; // start success
  private volatile boolean stopped = false; // stop success; volatile because isStopped() reads it without holding lock
  private boolean canceled = false; // cancel success
  /**
   * Volatile because isFinished() reads it without holding lock.
   */
  private volatile boolean terminated = false; // engine release success

  /**
   * Set once the last result has reached the callback, so the caller sees at most one last result.
   */
  private boolean resultSent = false; // if the result has been sent

  FeedEvaluator(@NonNull LanvatiaEngine manager, Context context) {
    this.manager = manager;
    this.engine = new EvalEngine(manager, context);
    this.mainLooper = context.getMainLooper();
  }

  // release engine and remove it from session-book which will make the engine unavailable
  private void terminate() {
    // Idempotent through the terminated flag. An error result and a last result can both reach
    // here, but the engine is released and unregistered only once. Callers hold lock.
    Logger.info("lanvatia", "EvalByFeed.doTerminate()");

    // 1. engine
    if (!terminated) {
      engine.release();
      // 2. session book
      manager.getTaskRegistry().remove(this);
      // 3.
      terminated = true;
    }
  }

  private void dispatchResult(final EvalResult result) {
    onEvalResult(result);
  }

  // asynchronously delivers the result to the callback.
  private void postResult(final EvalResult result) {
    // Delivery runs on the secondary executor, so the engine's calling thread never waits for lock
    // or for the user callback.
    ExecutorHolder.secondaryExecutor.submit(() -> dispatchResult(result));
  }

  // result callback. finish this evaluation when eof arrives
  private void onEvalResult(EvalResult result) {
    Logger.info("lanvatia", "EvalByFeed.onEvalResult(): " + result);

    // Traced before lock is taken, so last results that are later discarded still appear in the
    // trace.
    if (result.isLast()) {
      String resultType = resultTypeName(result);
      TraceReporter.getInstance().record("EvalByFeed.onEvalResult", result.getTokenId() + " " + resultType);
    }

    synchronized (lock) {
      Logger.debug("lanvatia", "synchronized EvalByFeed.onEvalResult()");

      // check if the "start success" finished
      if (!started) {
        Logger.info("lanvatia", "discard result: the eval has not started");
        return;
      }

      // check if this result belongs to this evaluation
      boolean invalid = !(this.tokenId != null
        && result.getTokenId() != null && this.tokenId.equals(result.getTokenId()));
      // A mismatched tokenId is only logged. If the state checks below pass, the result is still
      // delivered.
      if (invalid) {
        // only print an information, and continue the control flow
        Logger.warn("lanvatia", "result's tokenId not match, expect " + tokenId + ", but " + result.getTokenId());
      }

      // check if the evaluation has been canceled
      if (canceled) {
        Logger.info("lanvatia", "discard result: the eval has been canceled");
        return;
      }

      // check if the evaluation has been terminated
      if (terminated) {
        Logger.info("lanvatia", "discard result: the eval has been terminated");
        return;
      }

      if (resultSent) {
        // discard the result after a valid result has already arrived
        Logger.info("lanvatia", "discard result: the eval has already fired the eof result");
        return;
      }

      // An ERROR result ends the session even when it is not last. Termination comes before
      // firing, so the task is already out of the registry and isFinished() is true while the
      // callback runs.
      if (result.isLast() || result.getType() == EvalResult.ResultType.ERROR)
        this.terminate();

      // fire the result immediately
      EvalTask.fireEvalResult(callback, tokenId, result);

      // Only a last result blocks later ones. Non-last results, including a non-last ERROR, do not
      // set resultSent.
      if (result.isLast())
        this.resultSent = true;
    }
  }

  private static String resultTypeName(EvalResult result) {
    EvalResult.ResultType type = result.getType();
    if (type == EvalResult.ResultType.RESULT)
      return "[RESULT]";
    if (type == EvalResult.ResultType.ERROR)
      return "[ERROR]";
    if (type == EvalResult.ResultType.BIN)
      return "[BIN]";
    if (type == EvalResult.ResultType.VAD) {
      return "[VAD]";
    }
    if (type == EvalResult.ResultType.SOUND_INTENSITY)
      return "[SOUND_INTENSITY]";
    if (type == EvalResult.ResultType.UNKNOWN)
      return "[UNKNOWN]";
    return "[UNDEF]";
  }

  /**
   * Cancels an evaluation that has not finished.
   *
   * <p>Calling this method has no effect if the evaluation has not started, or has already been
   * canceled or terminated.</p>
   */
  @Override
  protected void release() {
    // Unlike stop(), this releases the engine at once and delivers no final result: any result
    // still queued on the executor finds canceled set and is dropped.
    Logger.debug("lanvatia", "EvalByFeed.cancel()");
    TraceReporter.getInstance().record("EvalByFeed.cancel", null);

    // call the inner engine to cancel
    synchronized (lock) {
      // 1. call start
      if (!started) {
        TraceReporter.getInstance().record("EvalByFeed.cancel_ret", null);
        return;
      }

      // 2. cancel success
      if (canceled) {
        TraceReporter.getInstance().record("EvalByFeed.cancel_ret", null);
        return;
      }

      // 3. engine release success
      if (terminated) {
        TraceReporter.getInstance().record("EvalByFeed.cancel_ret", null);
        return;
      }

      // 4. cancel immediately
      engine.release();
      canceled = true;
      // 5. remove from the session book
      manager.getTaskRegistry().remove(this);

      TraceReporter.getInstance().record("EvalByFeed.cancel_ret", null);
    }
  }

  @Override
  protected boolean isStopped() {
    return stopped;
  }

  @Override
  protected boolean isFinished() {
    return terminated;
  }

  @NonNull
  @Override
  protected EvalReturn start(Context context, StringBuilder tokenIdReturn, JSONObject parameter, EvalCallback callback) {

    EvalTask.attachUserId(parameter);
    Logger.debug("lanvatia", "EvalByFeed.start(): " + (parameter != null ? parameter.toString() : null));
    TraceReporter.getInstance().record("EvalByFeed.start", null);

    synchronized (lock) {
      // 1. params check
      if (context == null) {
        EvalReturn ret = EvalReturn.newError(900002, "the argument 'context' is null");
        TraceReporter.getInstance().record("EvalByFeed.start_ret", ret.toString());
        return ret;
      }
      if (parameter == null) {
        EvalReturn ret = EvalReturn.newError(900002, "the argument 'param' is null");
        TraceReporter.getInstance().record("EvalByFeed.start_ret", ret.toString());
        return ret;
      }

      // 2. status check
      if (started) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'start' repeatedly");
        TraceReporter.getInstance().record("EvalByFeed.start_ret", ret.toString());
        return ret;
      }

      // 3. start engine
      try {
        // tokenIdReturn is read below only after engine.start returns without an exception.
        engine.start(parameter, tokenIdReturn, context, result -> {
          // asynchronously call onEvalResult
          postResult(result);
        });
      } catch (EngineException ex) {
        EvalReturn ret = EvalReturn.newErrorWithCause(ex.errId, ex.errorMessage, ex);
        TraceReporter.getInstance().record("EvalByFeed.start_ret", ret.toString());
        return ret;
      }

      // 4. engine start success
      this.started = true;
      this.callback = callback;
      this.tokenId = tokenIdReturn.toString();

      // 5. add the evaluation task to the session book
      manager.getTaskRegistry().add(this);

      TraceReporter.getInstance().record("EvalByFeed.start_ret", "ok " + tokenId);
      return EvalReturn.newSuccess();
    }
  }

  /**
   * <p>Requests this engine to stop.</p>
   *
   * <p>The result will be delivered to the {@link EvalCallback}.</p>
   *
   * @return the operation result. A non-successful result means that the {@code stop} request did not
   * succeed (for example, because it was called twice).
   */
  @NonNull
  @Override
  protected EvalReturn stop() {
    Logger.debug("lanvatia", "EvalByFeed.stop()");
    TraceReporter.getInstance().record("EvalByFeed.stop", null);

    // call the inner engine to stop
    synchronized (lock) {
      // 1. call start
      if (!started) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' before start");
        TraceReporter.getInstance().record("EvalByFeed.stop_ret", ret.toString());
        return ret;
      }

      // 2. stop repeatedly
      if (stopped) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' after stop");
        TraceReporter.getInstance().record("EvalByFeed.stop_ret", ret.toString());
        return ret;
      }

      // 3. canceled
      if (canceled) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' after cancel");
        TraceReporter.getInstance().record("EvalByFeed.stop_ret", ret.toString());
        return ret;
      }

      // 4. evaluation finished
      if (terminated) {
        // An error or last result already ended the session, so stop reports success instead of an
        // error.
        TraceReporter.getInstance().record("EvalByFeed.stop_ret", "ok - terminated");
        return EvalReturn.newSuccess();
      }

      // 5. stop the engine
      try {
        // If the engine fails to stop, stopped stays false and stop may be retried. On success the
        // task stays registered until a last or error result terminates it, or until serverTimeout
        // + 10 seconds pass (30 gives 40 s).
        engine.stop();
      } catch (EngineException ex) {
        EvalReturn ret = EvalReturn.newErrorWithCause(ex.errId, ex.errorMessage, ex);
        TraceReporter.getInstance().record("EvalByFeed.stop_ret", ret.toString());
        return ret;
      }

      // 6. remove the evaluation session from the session book later
      manager.getTaskRegistry().scheduleRemoval(this, new Handler(mainLooper), manager.serverTimeout + 10);

      // 6.1 change flag
      this.stopped = true;
      TraceReporter.getInstance().record("EvalByFeed.stop_ret", "ok");
      return EvalReturn.newSuccess();
    }
  }
}
