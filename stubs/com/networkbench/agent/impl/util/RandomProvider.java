/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.util), which no registry
 * serves; the agent is a monitoring service that is not rebuilt. Hands out one shared random source for trace ids.
 */
package com.networkbench.agent.impl.util;

import java.util.Random;

public class RandomProvider {
    private static final Random random = new Random();

    public static Random getRandom() {
        return random;
    }
}
