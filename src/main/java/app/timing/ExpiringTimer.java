/*
 * Tracks whether one fixed timeout has passed since construction, using the monotonic
 * elapsed-realtime clock; the start is fixed, so restarting needs a new instance.
 */
package app.timing;

import android.os.SystemClock;

public class ExpiringTimer {
    private final long timeoutMillis;
    private final long startTime;

    private ExpiringTimer(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public static ExpiringTimer create(long timeoutMillis) {
        return new ExpiringTimer(timeoutMillis);
    }

    // True once more than timeoutMillis have passed since creation.
    public boolean isExpired() {
        // Strict comparison, so with timeout 1000, exactly 1000 ms elapsed is not yet expired.
        return SystemClock.elapsedRealtime() - startTime > timeoutMillis;
    }
}
