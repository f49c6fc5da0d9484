/*
 * Two holder variants: an empty one, and one owning a new RecordParam.
 */
package com.lanvatia.engine;

import com.lanvatia.recorder.RecordParam;

public abstract class EngineHolder {
    public static class EmptyEngineHolder extends EngineHolder {
    }

    public static class EngineHolderImpl extends EngineHolder {
        public final RecordParam recordParam = new RecordParam();
    }
}
