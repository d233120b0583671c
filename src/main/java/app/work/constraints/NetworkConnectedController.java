/*
 * Controls work whose required network type is CONNECTED. It reads NetworkState values from the
 * network-state tracker that TrackerFactory supplies for the given context and ConstraintTrackers.
 * matchesNetworkType selects the WorkSpecs this controller handles. isSatisfiedBy casts each
 * tracker value to NetworkState and evaluates it through isNetworkConnected.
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
 * 用于跟踪网络连接的 {@link ConstraintController}。
 */
public class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(@NonNull Context context,
            @NonNull ConstraintTrackers constraintTrackers) {
        // The tracker is handed to ConstraintController, which is where the NetworkState values
        // passed to isSatisfiedBy come from.
        super(TrackerFactory.getInstance(context, constraintTrackers).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(@NonNull WorkSpec workSpec) {
        // Only an exact CONNECTED match. Other network types go to the other network controllers.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isSatisfiedBy(@NonNull Object value) {
        // The cast assumes the tracker delivers NetworkState. Any other value type throws
        // ClassCastException.
        return isNetworkConnected((NetworkState) value);
    }

    // 未连接，或在 API 26 起连接未通过验证时返回 true
    @SuppressWarnings("deprecation")
    @VisibleForTesting
    boolean isNetworkConnected(@NonNull NetworkState state) {
        // O is API 26. On API 28, a connected but unvalidated state gives true; on API 25,
        // validation is ignored and the same state gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !state.isConnected() || !state.isValidated();
        } else {
            return !state.isConnected();
        }
    }
}
