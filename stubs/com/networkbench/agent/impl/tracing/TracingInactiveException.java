/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.tracing), which no registry
 * serves; the agent is a monitoring service that is not rebuilt. Thrown when a trace is completed while tracing is off.
 */
package com.networkbench.agent.impl.tracing;

public class TracingInactiveException extends Exception {
}
