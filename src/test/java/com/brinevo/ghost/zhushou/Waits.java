package com.brinevo.ghost.zhushou;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the main looper run (its clock moving on) until a condition holds: OkHttp replies arrive on
 * worker threads and reach the screens through main-looper Handlers.
 */
public class Waits {

    public static <T> T until(Callable<T> condition) throws Exception {
        // Runs at most 200 rounds of 100 ms looper time, which is 20 s on the looper clock plus
        // the real sleeps.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.call();
            // null and Boolean.FALSE mean "not yet". Any other value is returned, so a condition
            // can hand back what it found.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            // The real sleep gives worker threads time to post their replies.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Runs the main looper on for the given time. */
    public static void idle(long millis) throws Exception {
        // Works in 100 ms steps, so the time rounds up. For example, 250 runs three steps, which
        // is 300 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
