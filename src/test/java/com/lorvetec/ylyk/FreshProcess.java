package com.lorvetec.ylyk;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The tests share one JVM, while each launch of the app is a new process: the default EventBus, a
 * static, would keep every screen of earlier tests registered (they are never destroyed) and deliver
 * each event to all of them. A test drops it before it starts the app, as a new process would.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
