/*
 * Lazily created singleton that forwards recorder start and stop events to one listener. The
 * recorder callback in the record evaluator calls notifyRecordStart and notifyRecordStop. Each
 * call submits the listener call to the primary executor, so the recorder thread does not wait on
 * the listener, and logs how many milliseconds the listener took.
 */
package com.lanvatia.engine;

import com.lanvatia.support.ExecutorHolder;
import com.lanvatia.eval.Logger;

// Singleton that forwards recorder start/stop events to a listener on a background executor
public class RecordEventDispatcher {
  private static RecordEventDispatcher instance = null;

  private RecordEventListener listener = null;

  private RecordEventDispatcher() {
    super();
  }

  public static RecordEventDispatcher getInstance() {
    // The outer check avoids taking the lock once the instance exists. The inner check stops two
    // threads that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (RecordEventDispatcher.class) {
        if (instance == null) {
          instance = new RecordEventDispatcher();
        }
      }
    }
    return instance;
  }

  void notifyRecordStart() {
    // The listener is read once into a local, so the submitted task calls the same listener that
    // was checked. When it is null, nothing is submitted.
    final RecordEventListener current = this.listener;
    if (null == current)
      return;

    ExecutorHolder.primaryExecutor.submit(new Runnable() {
      @Override
      public void run() {
        // Dividing nanoTime by 1000000 gives milliseconds; for example, a span of 3,500,000 ns
        // logs as 3.
        long t0 = System.nanoTime() / 1000000L;
        current.onRecordStart();
        long t1 = System.nanoTime() / 1000000L;
        Logger.debug("lanvatia", current.getClass().getName()
          + ".onRecordStart() cost time: " + (t1 - t0));
      }
    });
  }

  void notifyRecordStop() {
    final RecordEventListener current = this.listener;
    if (null == current)
      return;

    ExecutorHolder.primaryExecutor.submit(new Runnable() {
      @Override
      public void run() {
        long t0 = System.nanoTime() / 1000000L;
        current.onRecordStop();
        long t1 = System.nanoTime() / 1000000L;
        Logger.debug("lanvatia", current.getClass().getName()
          + ".onRecordStop() cost time: " + (t1 - t0));
      }
    });
  }

  public interface RecordEventListener {
    void onRecordStop();

    void onRecordStart();
  }
}
