package app.request;

import app.storage.UuidStorage;

/**
 * Report state of the stats client.
 */
public final class ReportHelper {
    private ReportHelper() {
    }

    /**
     * A new registration starts the one-time reports afresh.
     */
    public static void reset() {
        // This does nothing before UuidStorage.init.
        UuidStorage.clearReports();
    }
}
