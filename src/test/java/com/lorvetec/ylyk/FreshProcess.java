package com.lorvetec.ylyk;

import com.lorvetec.ylyk.global.AppForegroundTracker;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.lorvetec.ylyk.utils.ClickUtils;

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
        // Nor has it a tap of an earlier launch, which the rapid-tap guard would count against the
        // first taps (the test clock starts anew): a device's clock has run long since its start.
        Field taps = ClickUtils.class.getDeclaredField("recentClickTimes");
        taps.setAccessible(true);
        taps.set(null, new long[]{Long.MIN_VALUE / 2, Long.MIN_VALUE / 2});
        // Its foreground tracker is the one this launch's Application registers, with no screen yet
        // (the static would still hold an earlier launch's, and popups would go to its screens).
        Field tracker = AppForegroundTracker.class.getDeclaredField("instanceRef");
        tracker.setAccessible(true);
        tracker.set(null, null);
        AppForegroundTracker.Companion.init(RuntimeEnvironment.getApplication());
    }
}
