// Stand-in for an unknown third-party SDK that MainActivity calls before super.onCreate; what it does
// can't be known from the tree and it is not served anywhere, so it does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
    }
}
