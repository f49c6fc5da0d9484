package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.logging.Logger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.RandomProvider;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Base for a traced call. Children are recorded only by their UUID.
 */
public abstract class NBSTrace {
	
	protected static final Logger logger = LoggerFactory.getLogger();
	public long entryTimestamp = 0L;
	public long exitTimestamp = 0L;

	/**
	 * Volatile, so that lazy creation by double-checked locking publishes a fully built set to
	 * other threads.
	 */
	protected volatile Set<UUID> children;

	protected boolean completed = false;


	/**
	 * Identity of this trace, built from two random longs. A parent stores this value as its child
	 * key.
	 */
	public final UUID myUUID = new UUID(RandomProvider.getRandom().nextLong(), RandomProvider.getRandom().nextLong());
	public long threadId = 0L;
	public String threadName = "main";
	public UUID parentUUID = null;
	public String metricName = "";

	public void addChild(NBSTrace child) {
		if (children == null) {
			synchronized (this) {
				if (children == null) {
					// A LinkedHashSet keeps children in insertion order and drops a repeated UUID.
					// The synchronized wrapper makes single add calls thread-safe.
					children = Collections.synchronizedSet(new LinkedHashSet());
				}
			}
		}
		children.add(child.myUUID);
	}
	
	/**
	 * Never returns null. It returns the live set, so callers iterating it must synchronize on the
	 * returned set.
	 */
	public Set<UUID> getChildren() {
		if (children == null) {
			synchronized (this) {
				if (children == null) {
					children = Collections.synchronizedSet(new LinkedHashSet());
				}
			}
		}
		return children;
	}
	
	public boolean isComplete() {
		return completed;
	}

	/**
	 *
	 * NBSTrace是否结束的标志
	 *
	 */
	public abstract void complete() throws TracingInactiveException;
}
