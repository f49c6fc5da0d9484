/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.instrumentation), whose
 * calls its build plugin injected into the older-version files. The agent is a monitoring service that is
 * not rebuilt: the trace calls record nothing, and the wrapped calls do the plain work they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
