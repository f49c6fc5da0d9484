/*
 * Wraps a single isNow flag and renders itself as JSON in toString.
 */
package com.lorvetec.ylyk.bean;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TimerStopBean {
    private boolean isNow;

    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. The instanceof check holds for this freshly created
        // non-null instance, so the JSON always comes from NBSGsonInstrumentation.toJson.
        Gson gson=new Gson();
       return (gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson,this) : gson.toJson(this));
    }
}
