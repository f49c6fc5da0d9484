/*
 * Runs a worker thread that drains a queue of events, sleeping 10 ms between polls while the queue
 * is empty, and ends when an event reports action 2. cancel pushes such a stop event to the front
 * of the queue so it runs before any pending ones. Once the loop stops, the queue is cleared and
 * every later offer is ignored. start must be called before any events are consumed.
 */
package com.lanvatia.eval;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

class EvalEventManager {
    private Deque<EvalEvent> eventQueue = new LinkedBlockingDeque<>();
    private volatile boolean running = false;
    private volatile boolean stopped = false;
    private Thread worker;
    private Runnable loop = new Runnable() {
        @Override
        public void run() {
            running = true;
            while (true) {
                EvalEvent event = eventQueue.poll();
                if (event == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // getAction is called here on the worker thread, so the cancel callback runs on
                // that thread just before the loop ends.
                if (event.getAction() == 2) {
                    Logger.debug("EvalEventManager", "EvalEventManager-> run: action stop");

                    // Events still queued behind the stop event are discarded.
                    eventQueue.clear();
                    stopped = true;

                    return;
                }
                Logger.debug("EvalEventManager", "EvalEventManager-> run: action continues");
            }
        }
    };

    public void cancel(final CancelCallback callback) {
        // After the loop has stopped nothing more can be queued, so a new manager is needed.
        if (stopped) {
            Logger.debug("EvalEventManager", "EvalEventManager-> cancel: stoped, recreate session again");
            return;
        }
        offerFirstEvent(new EvalEvent() {
            @Override
            public int getAction() {
                if (callback != null) {
                    callback.onCancel();
                }
                return 2;
            }
        });
    }

    public void offerEvent(EvalEvent evalEvent) {
        if (stopped) {
            Logger.debug("EvalEventManager", "EvalEventManager-> offerEvent: stoped, recreate session again");
            return;
        }
        eventQueue.offer(evalEvent);
    }

    public void offerFirstEvent(EvalEvent evalEvent) {
        if (stopped) {
            Logger.debug("EvalEventManager", "EvalEventManager-> offerFirstEvent: stoped, recreate session again");
            return;
        }
        eventQueue.offerFirst(evalEvent);
    }

    public void start() {
        synchronized (this) {
            if (running) {
                Logger.debug("EvalEventManager", "EvalEventManager-> run: Eval event loop is running");

                return;
            }
            worker = new Thread(loop);
            worker.start();
        }
    }

    interface CancelCallback {
        void onCancel();
    }
}
