/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.logging), which no registry
 * serves; the agent is a monitoring service that is not rebuilt. Hands out the one shared logger.
 */
package com.networkbench.agent.impl.logging;

public class LoggerFactory {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }
}
