/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.logging), which no registry
 * serves; the agent is a monitoring service that is not rebuilt. Only the type that NBSTrace holds its logger in.
 */
package com.networkbench.agent.impl.logging;

public class Logger {
}
