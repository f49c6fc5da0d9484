/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (com.networkbench.agent.impl.instrumentation), whose
 * calls its build plugin injected into the older-version files. The agent is a monitoring service that is
 * not rebuilt: the trace calls record nothing, and the wrapped calls do the plain work they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
