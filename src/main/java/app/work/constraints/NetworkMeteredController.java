/*
 * Controls work whose required network type is exactly METERED. It reads NetworkState values from
 * the network-state tracker that TrackerFactory supplies, and isSatisfiedBy evaluates each value
 * through isNotMetered. From API 26 the result depends on both connection and metering; below API
 * 26 only the connection counts.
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
 * 用于跟踪连接计费状态的 {@link ConstraintController}。
 */
public class NetworkMeteredController extends ConstraintController {

    /**
     * Tag built by tagWithPrefix from the short controller name, used by the pre-API-26 branch
     * below.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context,
            @NonNull ConstraintTrackers constraintTrackers) {
        super(TrackerFactory.getInstance(context, constraintTrackers).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(@NonNull WorkSpec workSpec) {
        // Matches METERED only. UNMETERED and TEMPORARILY_UNMETERED are matched by
        // NetworkUnmeteredController.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isSatisfiedBy(@NonNull Object value) {
        // Assumes the tracker value is a NetworkState; otherwise the cast throws
        // ClassCastException.
        return isNotMetered((NetworkState) value);
    }

    // 未连接，或在 API 26 起连接的不是计费网络时返回 true
    @SuppressWarnings("deprecation")
    @VisibleForTesting
    boolean isNotMetered(@NonNull NetworkState state) {
        // On API 26+, connected and unmetered gives true, and connected and metered gives false.
        // Below 26 the metered flag is never read, so any connected state gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !state.isConnected() || !state.isMetered();
        } else {
            Logger.get().a(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected"
                            + " state.");
            return !state.isConnected();
        }
    }
}
