/*
 * Holds two shared single-thread executors, so tasks submitted to either one run one at a time, in
 * the order they were submitted.
 */
package com.lanvatia.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService primaryExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
}
