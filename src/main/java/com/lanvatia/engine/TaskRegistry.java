/*
 * Set of running evaluation tasks, synchronized on the registry. Evaluators add themselves after a
 * successful start and remove themselves on terminate or cancel. After stop they schedule a
 * delayed removal instead. snapshot returns a copy, so callers can iterate it without holding the
 * lock.
 */
package com.lanvatia.engine;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Keeps track of the running evaluation tasks of a {@link LanvatiaEngine}.
 */
class TaskRegistry {

  private final HashSet<EvalTask> sessions = new HashSet<>();

  private void removeIfAlive(WeakReference taskRef, WeakReference registryRef) {
    EvalTask task = (EvalTask) taskRef.get();
    TaskRegistry registry = (TaskRegistry) registryRef.get();
    if (registry != null && task != null) {
      remove(task);
    }
  }

  synchronized void add(EvalTask object) {
    this.sessions.add(object);
  }

  synchronized HashSet<EvalTask> snapshot() {
    return new HashSet<>(sessions);
  }

  synchronized void clear() {
    this.sessions.clear();
  }

  synchronized void remove(EvalTask object) {
    this.sessions.remove(object);
  }

  // removes the task after the given delay in seconds
  synchronized void scheduleRemoval(EvalTask object, Handler handler, int delay) {

    // Weak references keep the pending handler message from holding the task or registry in
    // memory. If either has been collected, removeIfAlive removes nothing.
    final WeakReference selfRef = new WeakReference<>(object);
    final WeakReference registryRef = new WeakReference<>(this);

    // The delay is in seconds, so a delay of 30 posts the removal 30000 ms later.
    handler.postDelayed(() -> removeIfAlive(selfRef, registryRef), delay * 1000L);
  }
}
