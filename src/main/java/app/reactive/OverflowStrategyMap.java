/*
 * Holds a fixed lookup from a backpressure strategy's ordinal to a small case number for switch
 * statements.
 */
package app.reactive;

import io.reactivex.BackpressureStrategy;

public abstract class OverflowStrategyMap {
    // Maps each overflow strategy's ordinal to its switch case number.
    public static final int[] SWITCH_MAP = new int[BackpressureStrategy.values().length];

    static {
        // Each store is guarded on its own, so a constant missing at link time leaves its slot at
        // 0; BUFFER is never stored, so its slot stays 0.
        try {
            SWITCH_MAP[BackpressureStrategy.DROP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BackpressureStrategy.LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BackpressureStrategy.MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BackpressureStrategy.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
