/*
 * Keeps a clock and a map from Priority to ConfigValue, and computes each retry delay from that
 * priority's delta and maxAllowedDelay; equals and hashCode cover both fields.
 */
package app.scheduling;

import java.util.HashMap;

public final class SchedulerConfig {

    public final com.google.android.datatransport.runtime.time.Clock clock;
    public final HashMap values;

    public SchedulerConfig(com.google.android.datatransport.runtime.time.Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * Exponential backoff, at least the time left until the next call and at most the configured maximum delay.
     */
    public final long a(com.google.android.datatransport.Priority transportContext, long nextCallTime, int count) {
        long remaining = nextCallTime - this.clock.getTime();
        // A priority with no entry gives null here, and value.delta then throws
        // NullPointerException.
        ConfigValue value = (ConfigValue) this.values.get(transportContext);
        long delta = value.delta;
        int exponent = count - 1;
        long base = delta > 1L ? delta : 2L;
        // For count 1, the exponent is 0, so log(0) is negative infinity, the ratio is -0.0 and
        // factor becomes 1; the delay is then delta. For delta 1000 and count 3, factor is
        // log(10000)/log(2000), about 1.21, so 9 × 1000 × 1.21 gives about 10,906 before the
        // remaining-time floor and the maxAllowedDelay cap.
        double factor = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * exponent));
        return Math.min(Math.max((long) (Math.pow(3.0d, exponent) * delta * factor), remaining), value.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig config = (SchedulerConfig) obj;
            if (this.clock.equals(config.clock) && this.values.equals(config.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal configs always hash alike.
        return this.values.hashCode() ^ ((this.clock.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
