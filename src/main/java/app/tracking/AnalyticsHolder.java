package app.tracking;

/**
 * The one analytics holder, made on first use.
 */
public final class AnalyticsHolder {
    /**
     * The instance is built once, when the class is initialised, with no lock needed.
     */
    private static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

    private AnalyticsHolder() {
    }

    public static AnalyticsHolder getInstance() {
        return INSTANCE;
    }
}
