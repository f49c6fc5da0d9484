package com.lanvatia.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanvatia.support.EngineException;
import com.lanvatia.support.ExecutorHolder;
import com.lanvatia.eval.Logger;
import com.lanvatia.support.TraceReporter;
import com.lanvatia.recorder.RecordException;
import com.lanvatia.recorder.RecordParam;
import com.lanvatia.recorder.Recorder;

import org.json.JSONObject;

/**
 * Evaluation task that records the audio itself and evaluates it.
 *
 * <p>Call {@link #start} to start recording and evaluation, {@link #stop} to stop the recorder and
 * {@link #release} to cancel. Results are delivered asynchronously to the {@link EvalCallback}.
 * This evaluator is one-shot.</p>
 */
class RecordEvaluator extends EvalTask {
  private final LanvatiaEngine manager;
  private final EvalEngine engine;
  /**
   * Guards the non-volatile state. Recorder callbacks, engine results and start/stop/release all
   * serialize on it, so frame feeding never overlaps engine stop or release.
   */
  private final Object lock = new Object();
  private final RecordParam recorderConfig;
  private final Looper mainLooper; // looper for the scheduleRemoval task

  private EvalCallback callback = null; // the result callback object
  private String tokenId = null; // the result's tokenId
  /**
   * Set only when the recorder reports stop. Results delivered before that carry a null path.
   */
  private String recFilePath = null;

  private boolean started = false; // start success
  private boolean stopped = false; // stop success
  private boolean canceled = false; // cancel success
  /**
   * Volatile because isFinished() reads it without holding lock.
   */
  private volatile boolean terminated = false; // engine release success
  /**
   * Volatile because isStarted() reads it without holding lock.
   */
  private volatile boolean recordDone = false; // recording complete

  private boolean resultSent = false; // if the result has been sent
  /**
   * True from a successful start until the recorder is stopped, reset or reports stop. Every
   * Recorder.stop/reset here checks it, so the shared Recorder is touched only while this task
   * holds it.
   */
  private boolean recording = false;

  RecordEvaluator(@NonNull LanvatiaEngine manager, EngineHolder.EngineHolderImpl instance, Context context) {
    this.manager = manager;
    this.engine = new EvalEngine(manager, context);
    this.recorderConfig = new RecordParam(instance.recordParam);
    this.mainLooper = context.getMainLooper();
  }

  // release engine and remove it from session-book which will make the engine unavailable
  private void terminate() {
    // Idempotent through terminated. It releases the engine, resets the recorder only if still
    // recording, and unregisters the task. Callers hold lock.
    Logger.info("lanvatia", "EvalByRecord.doTerminate()");

    TraceReporter reporter = TraceReporter.getInstance();
    // 1. engine
    if (!terminated) {
      engine.release();
      // 2. recorder
      if (recording) {
        reporter.record("Recorder.reset", null);
        Recorder.getInstance().reset();
        recording = false;
      }
      // 3. session book
      manager.getTaskRegistry().remove(this);
      // 4.
      terminated = true;
    }
  }

  private void dispatchResult(final EvalResult result) {
    onEvalResult(result);
  }

  // asynchronously delivers the result to the callback.
  private void postResult(final EvalResult result) {
    ExecutorHolder.secondaryExecutor.submit(() -> dispatchResult(result));
  }

  // result callback. finish this evaluation when eof arrives
  private void onEvalResult(EvalResult result) {
    Logger.info("lanvatia", "EvalByRecord.onEvalResult(): " + result);

    if (result.isLast()) {
      String resultType = resultTypeName(result);
      // Traced before lock is taken, so last results that are later discarded still appear in the
      // trace.
      TraceReporter.getInstance().record("EvalByRecord.onEvalResult", result.getTokenId() + " " + resultType);
    }

    synchronized (lock) {
      Logger.debug("lanvatia", "synchronized EvalByRecord.onEvalResult()");

      // check if "start success"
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
        Logger.warn("lanvatia", "the tokenId not match, expect " + tokenId + ", but " + result.getTokenId());
      }

      // check if the evaluation has been canceled
      if (canceled) {
        Logger.info("lanvatia", "discard result: the eval has been canceled");
        return;
      }

      if (resultSent) {
        // discard the result after a valid result has already arrived
        Logger.info("lanvatia", "discard result: the eval has already fired the eof result");
        return;
      }

      // reset the engine session if an eof or error result arrived
      if (result.isLast() || result.getType() == EvalResult.ResultType.ERROR) {
        // Termination comes before firing, so the recorder is already reset and the task
        // unregistered while the callback runs.
        this.terminate();
      }

      // fire the result immediately
      result.setRecFilePath(this.recFilePath);
      // The path is non-null only after onRecordStop has run.
      EvalTask.fireEvalResult(callback, tokenId, result);
      if (result.isLast())
        resultSent = true;
    }
  }

  // called when the recorder raises an exception
  private void onRecordException(RecordException exception) {
    // Turns a recorder failure into a last ERROR result with code 900010. The failure is ignored
    // if the task is not started, or is canceled or already terminated.
    Logger.debug("lanvatia", "EvalByRecord.onRecordException()");
    TraceReporter.getInstance().record("EvalByRecord.onRecordException", exception.getMessage());

    synchronized (lock) {
      // check if the "start success" finished
      if (!started) {
        Logger.info("lanvatia", "discard onRecordException: the eval has not start success");
        return;
      }

      // check if the evaluation has been canceled
      if (canceled) {
        Logger.info("lanvatia", "discard onRecordException: the eval has been canceled");
        return;
      }

      // check if the evaluation has been terminated
      if (terminated) {
        Logger.info("lanvatia", "discard onRecordException: the eval has been terminated");
        return;
      }

      // fire the evaluation result
      EvalResult result = new EvalResult();
      result.setTokenId(this.tokenId);
      result.setLast(true);
      result.setType(EvalResult.ResultType.ERROR);
      result.setError(900010, exception.getMessage());
      result.setRecFilePath(this.recFilePath);

      // terminate() resets the recorder only if recording is still true.
      this.terminate();

      // Skipped if the engine already delivered a last result, so the caller never sees two.
      if (!resultSent) {
        EvalTask.fireEvalResult(callback, tokenId, result);
        resultSent = true;
      }

      return;
    }
  }

  private void onRecordStart() {
    // Only checks state and logs. No field changes here.
    Logger.debug("lanvatia", "EvalByRecord.onRecordStart()");
    TraceReporter.getInstance().record("EvalByRecord.onRecordStart", null);

    synchronized (lock) {
      // check if the "start success" finished
      if (!started) {
        Logger.info("lanvatia", "discard onRecordStart: the eval has not start success");
        return;
      }

      // check if the evaluation has been canceled
      if (canceled) {
        Logger.info("lanvatia", "discard onRecordStart: the eval has been canceled");
        return;
      }

      // check if the evaluation has been terminated
      if (terminated) {
        Logger.info("lanvatia", "discard onRecordStart: the eval has been terminated");
        return;
      }
    }
  }

  // fired by the recorder
  private void onRecordStop(String recFilePath) {
    // The recorder has ended, either through stop() or on its own. The engine is stopped here, not
    // in stop(), so it is stopped only after recording ends.
    Logger.debug("lanvatia", "EvalByRecord.onRecordStop()");
    TraceReporter.getInstance().record("EvalByRecord.onRecordStop", null);

    synchronized (lock) {
      // check if the "start success" finished
      if (!started) {
        Logger.info("lanvatia", "discard onRecordStop: the eval has not start success");
        return;
      }

      // check if the evaluation has been canceled
      if (canceled) {
        Logger.info("lanvatia", "discard onRecordStop: the eval has been canceled");
        return;
      }

      // check if the evaluation has been terminated
      if (terminated) {
        Logger.info("lanvatia", "discard onRecordStop: the eval has been terminated");
        return;
      }

      // Cleared first, so a later terminate() does not reset a recorder that has already ended.
      recording = false;
      this.recFilePath = recFilePath;

      // the recording ended without stop() being called
      if (!stopped) {
        // isStarted() reads this for the case where the recorder ends without stop().
        recordDone = true;
      }

      try {
        // If the engine fails to stop, the session ends with that error as the last result.
        engine.stop();
      } catch (EngineException ex) {
        // fire the evaluation result
        EvalResult result = new EvalResult();
        result.setTokenId(this.tokenId);
        result.setLast(true);
        result.setType(EvalResult.ResultType.ERROR);
        result.setError(ex.errId, ex.errorMessage);
        result.setRecFilePath(this.recFilePath);

        this.terminate();

        if (!resultSent) {
          EvalTask.fireEvalResult(callback, tokenId, result);
          resultSent = true;
        }
      }
    }
  }

  // fired by the recorder during the recording
  private void onRecordFrame(byte[] frame) {
    // Called for each audio chunk. Frames that arrive before a successful start, or after cancel
    // or termination, are dropped.
    Logger.verbose("lanvatia", "EvalByRecord.onRecorderFrame()");

    synchronized (lock) {
      // check if the "start success" finished
      if (!started) {
        Logger.info("lanvatia", "discard onRecorderFrame: the eval has not start success");
        return;
      }

      if (canceled) {
        Logger.info("lanvatia", "discard onRecorderFrame: the eval has been canceled");
        return;
      }

      // check if the evaluation has been terminated
      if (terminated) {
        Logger.info("lanvatia", "discard onRecorderFrame: the eval has been terminated");
        return;
      }

      try {
        // A feed failure ends the session: the error becomes the last result and the recorder is
        // reset.
        engine.feedAudio(frame, frame.length);
      } catch (EngineException ex) {
        // fire the evaluation result
        EvalResult result = new EvalResult();
        result.setTokenId(this.tokenId);
        result.setLast(true);
        result.setType(EvalResult.ResultType.ERROR);
        result.setError(ex.errId, ex.errorMessage);
        result.setRecFilePath(this.recFilePath);

        this.terminate();

        if (!resultSent) {
          EvalTask.fireEvalResult(callback, tokenId, result);
          resultSent = true;
        }
      }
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
    if (type == EvalResult.ResultType.VAD)
      return "[VAD]";
    if (type == EvalResult.ResultType.SOUND_INTENSITY)
      return "[SOUND_INTENSITY]";
    if (type == EvalResult.ResultType.UNKNOWN)
      return "[UNKNOWN]";
    return "[UNDEF]";
  }

  /**
   * Cancels the ongoing evaluation and resets the recorder.
   *
   * <p>Calling this method has no effect if the evaluation has not started, or has already been
   * canceled or terminated.</p>
   */
  @Override
  protected void release() {
    // Unlike stop(), this resets the recorder instead of stopping it, and no final result is
    // delivered because every later callback finds canceled set.
    TraceReporter reporter = TraceReporter.getInstance();
    Logger.debug("lanvatia", "EvalByRecord.cancel()");
    TraceReporter.getInstance().record("EvalByRecord.cancel", null);

    synchronized (lock) {
      // 1. call start
      if (!started) {
        TraceReporter.getInstance().record("EvalByRecord.cancel_ret", null);
        return;
      }

      // 2. cancel success
      if (canceled) {
        TraceReporter.getInstance().record("EvalByRecord.cancel_ret", null);
        return;
      }

      // 3. evaluation finished
      if (terminated) {
        TraceReporter.getInstance().record("EvalByRecord.cancel_ret", null);
        return;
      }

      // close the engine session
      engine.release();

      // reset the recorder
      if (recording) {
        reporter.record("Recorder.reset", null);
        Recorder.getInstance().reset();
        recording = false;
      }

      // change flag
      this.canceled = true;

      // remove from the session book
      manager.getTaskRegistry().remove(this);

      TraceReporter.getInstance().record("EvalByRecord.cancel_ret", null);
    }
  }

  @Override
  protected boolean isStopped() {
    return stopped || recordDone;
  }

  @Override
  protected boolean isFinished() {
    return terminated;
  }

  @NonNull
  @Override
  protected EvalReturn start(Context context, StringBuilder tokenIdReturn, JSONObject parameter, EvalCallback callback) {

    EvalTask.attachUserId(parameter);
    Logger.debug("lanvatia", "EvalByRecord.start(): " + (parameter != null ? parameter.toString() : null));
    TraceReporter.getInstance().record("EvalByRecord.start", null);

    synchronized (lock) {
      // 1. params check
      if (context == null) {
        EvalReturn ret = EvalReturn.newError(900002, "the argument 'context' is null");
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }
      if (parameter == null) {
        EvalReturn ret = EvalReturn.newError(900002, "the argument 'param' is null");
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // 2. status check
      if (started) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'start' repeatedly");
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // 3. recorder check
      if (!Recorder.hasPermission(context)) {
        EvalReturn ret = EvalReturn.newError(900007, "permission.RECORD_AUDIO not granted");
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // The Recorder is one shared instance. A start is refused while any task is using it.
      if (Recorder.getInstance().isRecording()) {
        EvalReturn ret = EvalReturn.newError(900008, "the recorder is in use");
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // 4. start recorder
      try {
        TraceReporter.getInstance().record("Recorder.start", recorderConfig.toString());
        // The recorder starts before the engine. If the engine then fails, the recorder is reset
        // below so no recording is left running.
        Recorder.getInstance().start(context, recorderConfig, new RecordCallback(this));
      } catch (RecordException re) {
        EvalReturn ret = EvalReturn.newErrorWithCause(900009, "recorder.start() fail: " + re.getMessage(), re);
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // 5. start engine
      try {
        engine.start(parameter, tokenIdReturn, context, result -> {
          // asynchronously call onEvalResult
          postResult(result);
        });
      } catch (EngineException ex) {
        // the recorder has already been started, so reset it
        TraceReporter.getInstance().record("Recorder.reset", null);
        Recorder.getInstance().reset();
        EvalReturn ret = EvalReturn.newErrorWithCause(ex.errId, ex.errorMessage, ex);
        TraceReporter.getInstance().record("EvalByRecord.start_ret", ret.toString());
        return ret;
      }

      // 6. engine & recorder start success
      this.started = true;
      this.callback = callback;
      this.recording = true;
      this.tokenId = tokenIdReturn.toString();

      // 7. add the evaluation session to the session book
      manager.getTaskRegistry().add(this);

      TraceReporter.getInstance().record("EvalByRecord.start_ret", "ok " + tokenId);
      return EvalReturn.newSuccess();
    }
  }

  /**
   * <p>Requests the recorder to stop; the result will be delivered to the {@link EvalCallback}.</p>
   *
   * @return the operation result. An error is returned if the evaluation has not started, or has
   * already been stopped or canceled.
   */
  @NonNull
  @Override
  protected EvalReturn stop() {
    // Stops only the recorder. The engine is stopped when the recorder reports stop. The task
    // stays registered until it terminates, or until serverTimeout + 10 seconds pass.
    TraceReporter reporter = TraceReporter.getInstance();
    Logger.debug("lanvatia", "EvalByRecord.stop()");
    TraceReporter.getInstance().record("EvalByRecord.stop", null);

    synchronized (lock) {
      // 1. call start
      if (!started) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' before start ok");
        TraceReporter.getInstance().record("EvalByRecord.stop_ret", ret.toString());
        return ret;
      }

      // 2. stop success
      if (stopped) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' after stop");
        TraceReporter.getInstance().record("EvalByRecord.stop_ret", ret.toString());
        return ret;
      }

      // 3. canceled
      if (canceled) {
        EvalReturn ret = EvalReturn.newError(900005, "don't call 'stop' after cancel");
        TraceReporter.getInstance().record("EvalByRecord.stop_ret", ret.toString());
        return ret;
      }

      // 4. evaluation terminated
      if (terminated) {
        // An error or last result already ended the session, so stop reports success.
        TraceReporter.getInstance().record("EvalByRecord.stop_ret", "ok - terminate");
        return EvalReturn.newSuccess();
      }

      // 5. stop the recorder; the engine is stopped in onRecordStop()
      if (recording) {
        // recording is already false if the recorder ended on its own. Then nothing is stopped
        // here.
        reporter.record("Recorder.stop", null);
        Recorder.getInstance().stop();
        recording = false;
      }

      // 6. remove the evaluation session from the session book later
      manager.getTaskRegistry().scheduleRemoval(this, new Handler(mainLooper), manager.serverTimeout + 10);

      // 6.1 change flag
      this.stopped = true;
      TraceReporter.getInstance().record("EvalByRecord.stop_ret", "ok");
      return EvalReturn.newSuccess();
    }
  }

  private static class RecordCallback implements Recorder.RecordListener {
    private final RecordEvaluator owner;

    RecordCallback(@NonNull RecordEvaluator recordEvaluator) {
      this.owner = recordEvaluator;
    }

    @Override
    public void onComplete(Recorder recorder) {

    }

    @Override
    public void onData(Recorder recorder, byte[] data) {
      owner.onRecordFrame(data);
    }

    @Override
    public void onError(Recorder recorder, RecordException e) {
      // The dispatcher listener runs on the primary executor, so it may run before or after the
      // owner's handler.
      TraceReporter.getInstance().record("Recorder.onerror", null);
      RecordEventDispatcher.getInstance().notifyRecordStop();
      owner.onRecordException(e);
    }

    @Override
    public void onStop(Recorder recorder) {

    }

    @Override
    public void onStatus(Recorder recorder, String path, double seconds) {
      TraceReporter.getInstance().record("Recorder.onstop", null);
      RecordEventDispatcher.getInstance().notifyRecordStop();
      owner.onRecordStop(path);
    }

    @Override
    public void onStart(Recorder recorder) {
      TraceReporter.getInstance().record("Recorder.onstart", null);
      RecordEventDispatcher.getInstance().notifyRecordStart();
      owner.onRecordStart();
    }
  }
}
