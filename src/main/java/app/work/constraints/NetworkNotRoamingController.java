/*
 * Controls work whose required network type is NOT_ROAMING. It reads NetworkState values from the
 * network-state tracker that TrackerFactory supplies, and isSatisfiedBy evaluates each value
 * through isNotRoaming. From API 24 the roaming flag is taken into account; below that only
 * connectivity is.
 */
package app.work.constraints;

import app.work.WorkSpec;
import app.work.network.NetworkState;
import app.work.tracker.TrackerFactory;
import app.work.utils.ConstraintTrackers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.work.Logger;
import androidx.work.NetworkType;

/**
 * 用于跟踪连接漫游状态的 {@link ConstraintController}。
 */
public class NetworkNotRoamingController extends ConstraintController {

    /**
     * Tag built by tagWithPrefix from the short controller name, passed with the message in the
     * pre-API-24 branch.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context,
            @NonNull ConstraintTrackers constraintTrackers) {
        super(TrackerFactory.getInstance(context, constraintTrackers).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(@NonNull WorkSpec workSpec) {
        // Only NOT_ROAMING matches, so this controller ignores work with any other required
        // network type.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isSatisfiedBy(@NonNull Object value) {
        // Requires a NetworkState value from the tracker; any other type throws
        // ClassCastException.
        return isNotRoaming((NetworkState) value);
    }

    // 未连接，或在 API 24 起处于漫游时返回 true
    @VisibleForTesting
    @SuppressWarnings("deprecation")
    boolean isNotRoaming(@NonNull NetworkState state) {
        // N is API 24. On API 25, a connected, roaming state gives true. On API 23 the same state
        // gives false, because isNotRoaming is never read there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !state.isConnected() || !state.isNotRoaming();
        } else {
            Logger.get().a(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for"
                            + " connected state.");
            return !state.isConnected();
        }
    }
}
