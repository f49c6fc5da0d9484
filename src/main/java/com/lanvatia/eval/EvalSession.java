/*
 * Base for sessions that send EvalMessage objects and report back through two public listener
 * fields, tracking a lifecycle state and at most one timer. State changes go through changeState
 * under stateLock, which allows only a step to the next state in declaration order, except that
 * DESTROYED can always be set. The timer methods share taskLock, and a new task is ignored while
 * one exists, so restartTask cancels the old timer before scheduling. Delays and periods are given
 * in seconds.
 */
package com.lanvatia.eval;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public abstract class EvalSession {
    public MessageListener messageListener;

    public EventListener eventListener;

    private volatile State state = State.INITIALIZED;
    private Object stateLock = new Object();
    private ScheduledExecutorService timer;
    private Object taskLock = new Object();

    public abstract void sendMessage(@Nonnull EvalMessage message);

    protected void destroy() {
        synchronized (stateLock) {
            changeState(State.DESTROYED);
        }
    }

    protected State getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    protected boolean isDestroyed() {
        synchronized (stateLock) {
            return state == State.DESTROYED;
        }
    }

    protected boolean changeState(State s) {
        synchronized (stateLock) {
            // Destroying is allowed from any state, including DESTROYED itself.
            if (s == State.DESTROYED) {
                state = s;
                return true;
            }
            boolean result = true;
            // A refused move leaves the state unchanged and returns false.
            if (state.canTransitionTo(s)) {
                state = s;
            } else {
                result = false;
            }
            return result;
        }
    }

    protected void scheduleOnce(TimerCallback callback, int timeout) {
        synchronized (taskLock) {
            scheduleTask(callback, timeout, 0);
        }
    }

    protected void scheduleTask(final TimerCallback callback, int delay, int period) {
        synchronized (taskLock) {
            // Only one timer exists at a time; a second schedule is ignored until cancelTask
            // clears it.
            if (timer != null) {
                return;
            }
            timer = Executors.newSingleThreadScheduledExecutor();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFire(EvalSession.this);
                    }
                }
            };
            // A period of zero or less schedules a single run.
            if (period <= 0) {
                // Seconds are turned into milliseconds, so a delay of 5 fires after 5000 ms.
                timer.schedule(task, delay * 1000, TimeUnit.MILLISECONDS);
            } else {
                timer.scheduleAtFixedRate(task, delay * 1000, period * 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    protected void restartTask(TimerCallback callback, int period) {
        synchronized (taskLock) {
            cancelTask();
            scheduleOnce(callback, period);
        }
    }

    protected void cancelTask() {
        synchronized (taskLock) {
            if (timer == null) {
                return;
            }
            // shutdownNow cancels future runs and tries to interrupt a run in progress.
            timer.shutdownNow();
            timer = null;
        }
    }

    public abstract void cancel();

    protected enum State {
        INITIALIZED, CONNECTED, STARTED, STOPED, DESTROYED;

        public boolean canTransitionTo(@Nonnull State to) {
            // Enum compareTo returns the ordinal difference, so only the next state passes:
            // INITIALIZED to CONNECTED gives -1 and is allowed, INITIALIZED to STARTED gives -2
            // and is refused, and any backward move gives a positive value.
            return this.compareTo(to) == -1;
        }
    }

    public interface EventListener {
        void onEvent(EvalSession session, EvalError evalError);
    }

    public interface MessageListener {
        void onMessage(EvalSession session, EvalMessage message);
    }

    protected interface TimerCallback {
        void onFire(EvalSession session);
    }
}
