/*
 * Delivers results, messages and error notices from a session to its listeners on one background
 * thread, so callers never run listener code themselves. Each post method drops the call if the
 * executor was shut down, then queues a task. The single-thread executor runs tasks one at a time
 * in the order they were queued. Each task reads the listener field again when it runs, because
 * the field may have changed or been cleared since posting. After shutdown, later posts are
 * ignored without error.
 */
package com.lanvatia.eval;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EvalCallbackManager {
    /**
     * A single worker gives ordered callbacks that never overlap.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by the result kind, so a second result of the same kind replaces the first until it is
     * delivered.
     */
    private Map<String, String> resultMap = new Hashtable<>();
    private volatile int callCount;
    private EvalSession session;

    public EvalCallbackManager(EvalSession session) {
        this.session = session;
        this.callCount = 0;
    }

    public void submitFinal(final String result) {
        submitResult("final", result);
    }

    /**
     * The entry is stored before queueing, and notifyResult removes it once it has been delivered.
     */
    public void submitResult(final String what, final String result) {
        if (executor.isShutdown()) {
            return;
        }
        resultMap.put(what, result);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                notifyResult(result, what);
            }
        });
    }

    private void notifyResult(String result, String what) {
        synchronized (this) {
            // Counts every run, even when no listener is set.
            callCount++;
        }
        EvalSession.MessageListener listener = session.messageListener;
        if (listener == null) {
            return;
        }
        listener.onMessage(session, new EvalMessage.TextMessage(result));
        // Only reached when a listener exists, so with no listener the entry stays in the map.
        resultMap.remove(what);
    }

    public void postNotice(final EvalError result) {
        if (executor.isShutdown()) {
            return;
        }
        // Unlike submitResult, this drops the notice at post time when no listener is set; the
        // listener is checked again when the task runs.
        if (session.eventListener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchNotice(result);
            }
        });
    }

    private void dispatchNotice(EvalError result) {
        EvalSession.EventListener listener = session.eventListener;
        if (listener == null) {
            return;
        }
        listener.onEvent(session, result);
    }

    public int getCallCount() {
        synchronized (this) {
            return callCount;
        }
    }

    public void postMessage(final EvalMessage message) {
        if (executor.isShutdown()) {
            Logger.debug("EvalCallbackManager", "EvalCallbackManager-> msgCallback: isShutdown, don't callback");
            return;
        }
        if (session.messageListener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchMessage(message);
            }
        });
    }

    private void dispatchMessage(EvalMessage message) {
        EvalSession.MessageListener listener = session.messageListener;
        if (listener == null) {
            return;
        }
        listener.onMessage(session, message);
    }

    public void shutdown() {
        if (executor.isShutdown()) {
            return;
        }
        // shutdown lets tasks already queued finish but refuses new ones.
        executor.shutdown();
    }


}
