/*
 * logBvp passes its message to log under the "BVP" title only while isEnabled() returns true; the
 * static flag starts false.
 */
package app.log;

public abstract class Logger {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
    public static void logBvp(String message) {
        if (Logger.isEnabled())
            Logger.log("BVP", message);
    }

    public static void log(String title, String message) {
        if (!isEnabled()) {
            return;
        }
    }
}
