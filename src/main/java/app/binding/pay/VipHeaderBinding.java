/*
 * Binds a header layout rooted in a ConstraintLayout, holding a logo and title, a tips text, a
 * cancel-subscription text, a second logo and an auto-scrolling list. bind looks the six views up
 * under the given root in a fixed order, breaks out at the first one missing and throws with its
 * resource name. Only after all six are found is the root cast and the private constructor called
 * with the references, which it stores in final fields.
 */
package app.binding.pay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;
import com.sysalor.notes.view.loopreyclerview.AutoPollRecyclerView;

public final class VipHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivVipLogo;
    @NonNull
    public final AutoPollRecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView tvCancelSubscription;
    @NonNull
    public final AppCompatImageView tvLogo;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final AppCompatTextView tvVipTitle;

    private VipHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivVipLogo, @NonNull AutoPollRecyclerView recyclerView,
            @NonNull AppCompatTextView tvCancelSubscription,
            @NonNull AppCompatImageView tvLogo,
            @NonNull AppCompatTextView tvTips,
            @NonNull AppCompatTextView tvVipTitle) {
        this.rootView = rootView;
        this.ivVipLogo = ivVipLogo;
        this.recyclerView = recyclerView;
        this.tvCancelSubscription = tvCancelSubscription;
        this.tvLogo = tvLogo;
        this.tvTips = tvTips;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups use findChildViewById, which skips rootView itself; a view of the wrong class under
     * a matching ID throws ClassCastException on assignment rather than the missing-view error.
     */
    @NonNull
    public static VipHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_vip_logo;
            AppCompatImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLogo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            AutoPollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel_subscription;
            AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelSubscription == null) {
                break missingId;
            }

            id = R.id.tvLogo;
            AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_vip_title;
            AppCompatTextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException only when all six children exist.
            return new VipHeaderBinding((ConstraintLayout) rootView, ivVipLogo, recyclerView,
                    tvCancelSubscription, tvLogo, tvTips, tvVipTitle);
        }
        // id still holds the failing lookup, for example tv_tips when the first four views are
        // found but that one is not; its full resource name goes into the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
