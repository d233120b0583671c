/*
 * Controls work that needs UNMETERED, and also TEMPORARILY_UNMETERED on API 30 and up. It reads
 * NetworkState values from the network-state tracker that TrackerFactory supplies. isSatisfiedBy
 * evaluates each value through isUnmeteredOrDisconnected, which has no API-level branch of its
 * own.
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
import androidx.work.NetworkType;

/**
 * 用于跟踪连接计费状态的 {@link ConstraintController}。
 */
public class NetworkUnmeteredController extends ConstraintController {

    public NetworkUnmeteredController(@NonNull Context context,
            @NonNull ConstraintTrackers constraintTrackers) {
        super(TrackerFactory.getInstance(context, constraintTrackers).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(@NonNull WorkSpec workSpec) {
        // R is API 30. On API 29, a WorkSpec requiring TEMPORARILY_UNMETERED is not matched by
        // this controller.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isSatisfiedBy(@NonNull Object value) {
        // The value must be a NetworkState; any other type throws ClassCastException.
        return isUnmeteredOrDisconnected((NetworkState) value);
    }

    // 未连接或连接的是计费网络时返回 true
    @SuppressWarnings("deprecation")
    @VisibleForTesting
    boolean isUnmeteredOrDisconnected(@NonNull NetworkState state) {
        // With no version split, a connected metered state gives true, a connected unmetered state
        // gives false, and a disconnected state gives true whatever its metering.
        return !state.isConnected() || state.isMetered();
    }
}
