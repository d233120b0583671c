/*
 * Runs two timeouts started together; reset replaces both with fresh timers instead of changing
 * them.
 */
package app.timing;

public class TimerPair {
    /**
     * Kept so reset can rebuild the timers, since ExpiringTimer exposes no timeout.
     */
    private final long firstTimeout, secondTimeout;
    private ExpiringTimer firstTimer, secondTimer;

    public TimerPair(long firstTimeout, long secondTimeout) {
        this.firstTimeout = firstTimeout;
        this.secondTimeout = secondTimeout;
        this.firstTimer = ExpiringTimer.create(firstTimeout);
        this.secondTimer = ExpiringTimer.create(secondTimeout);
    }

    public ExpiringTimer getFirstTimer() {
        return firstTimer;
    }

    public ExpiringTimer getSecondTimer() {
        return secondTimer;
    }

    /**
     * Timers fetched through the getters before this call keep their old start time.
     */
    public void reset() {
        this.firstTimer = ExpiringTimer.create(firstTimeout);
        this.secondTimer = ExpiringTimer.create(secondTimeout);
    }
}
