/*
 * Holds typed references to the children of the activity_vip_pay_redeem layout. These are
 * containers, guidelines, a close icon, a Lottie animation view, text views and a nested
 * LoadingBinding for the included loading view. inflate builds the layout and forwards its root to
 * bind. bind resolves each id in a fixed order, wraps the include in LoadingBinding, and only then
 * calls the private constructor. The first id that cannot be found aborts bind with a
 * NullPointerException naming that resource, so callers never get a partly filled binding.
 */
package app.binding.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;

public final class VipPayRedeemBinding implements ViewBinding {
    /**
     * Private root, read through getRoot; bind's cast fixes its type as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clPrice;

    public final ConstraintLayout clStart;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    /**
     * A binding over the include_loading view, not the view itself; reach the included views
     * through it.
     */
    public final LoadingBinding loading;

    public final AppCompatImageView ivClose;

    /**
     * Comes from the id lottieFireworksDisplay, not one matching the field name.
     */
    public final LottieAnimationView lottieFireworks;

    public final AppCompatTextView tvDes;

    public final AppCompatTextView tvFreeTrialInfo;

    public final AppCompatTextView tvPrice;

    public final AppCompatTextView tvStart;

    public final AppCompatTextView tvTime;

    /**
     * Called only from bind once all twelve lookups have returned views.
     */
    private VipPayRedeemBinding(ConstraintLayout rootView, ConstraintLayout clPrice,
            ConstraintLayout clStart, Guideline guideEnd, Guideline guideStart, LoadingBinding loading,
            AppCompatImageView ivClose, LottieAnimationView lottieFireworks, AppCompatTextView tvDes,
            AppCompatTextView tvFreeTrialInfo, AppCompatTextView tvPrice, AppCompatTextView tvStart,
            AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clPrice = clPrice;
        this.clStart = clStart;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.loading = loading;
        this.ivClose = ivClose;
        this.lottieFireworks = lottieFireworks;
        this.tvDes = tvDes;
        this.tvFreeTrialInfo = tvFreeTrialInfo;
        this.tvPrice = tvPrice;
        this.tvStart = tvStart;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipPayRedeemBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means nothing is added and the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static VipPayRedeemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false; if attachToParent is true the root is added below, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_vip_pay_redeem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipPayRedeemBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id sits outside the labelled block so a break leaves it holding the id that returned
        // null.
        missingId: {
            id = R.id.clPrice;
            ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
            if (clPrice == null) {
                break missingId;
            }

            id = R.id.clStart;
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.guide_end;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guide_start;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.include_loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Bound straight after its lookup succeeds, ahead of ivClose and the later lookups.
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lottieFireworksDisplay;
            LottieAnimationView lottieFireworks = ViewBindings.findChildViewById(rootView, id);
            if (lottieFireworks == null) {
                break missingId;
            }

            id = R.id.tvDes;
            AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvFreeTrialInfo;
            AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTrialInfo == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_start;
            AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // All twelve lookups have succeeded; the cast requires the root passed to bind to be a
            // ConstraintLayout.
            return new VipPayRedeemBinding((ConstraintLayout) rootView, clPrice, clStart, guideEnd,
                    guideStart, loadingBinding, ivClose, lottieFireworks, tvDes, tvFreeTrialInfo,
                    tvPrice, tvStart, tvTime);
        }
        // Only a break gets here. For example, a layout that lacks tvPrice but has everything
        // before it leaves id at R.id.tvPrice, so the message ends in id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
