/*
 * Wraps the views of the activity_vip_free_trial layout in typed final fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands the root
 * to bind. bind finds each required child by id in a fixed order and passes them all to the
 * private constructor. A missing child stops bind with a NullPointerException naming the resource,
 * so a built binding never holds a null field. The included loading view is wrapped in its own
 * LoadingBinding rather than kept as a plain View.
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

public final class VipFreeTrialBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; it is typed as
     * ConstraintLayout because bind casts to it.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clStart;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final AppCompatImageView icPoint;

    /**
     * Nested binding over the view with id include_loading, built by LoadingBinding.bind, not a
     * raw View.
     */
    public final LoadingBinding loading;

    public final AppCompatImageView ivClose;

    public final AppCompatImageView ivIcon;

    /**
     * Filled from the view with id lottieFireworksDisplay; the field name drops the Display
     * suffix.
     */
    public final LottieAnimationView lottieFireworks;

    public final ConstraintLayout showPoints;

    public final AppCompatTextView tvDesc;

    public final AppCompatTextView tvPointsDes;

    public final AppCompatTextView tvShowPoints;

    public final AppCompatTextView tvStart;

    public final AppCompatTextView tvStartDesc;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
     */
    private VipFreeTrialBinding(ConstraintLayout rootView, ConstraintLayout clStart, Guideline guideEnd,
            Guideline guideStart, AppCompatImageView icPoint, LoadingBinding loading,
            AppCompatImageView ivClose, AppCompatImageView ivIcon, LottieAnimationView lottieFireworks,
            ConstraintLayout showPoints, AppCompatTextView tvDesc, AppCompatTextView tvPointsDes,
            AppCompatTextView tvShowPoints, AppCompatTextView tvStart, AppCompatTextView tvStartDesc) {
        this.rootView = rootView;
        this.clStart = clStart;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.icPoint = icPoint;
        this.loading = loading;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.lottieFireworks = lottieFireworks;
        this.showPoints = showPoints;
        this.tvDesc = tvDesc;
        this.tvPointsDes = tvPointsDes;
        this.tvShowPoints = tvShowPoints;
        this.tvStart = tvStart;
        this.tvStartDesc = tvStartDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipFreeTrialBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the parent.addView branch is never
        // taken here.
        return inflate(inflater, null, false);
    }

    public static VipFreeTrialBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching; the parent, if given, only supplies layout
        // params for the root, and the add is done by hand below.
        View root = inflater.inflate(R.layout.activity_vip_free_trial, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipFreeTrialBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id lives outside the labelled block so that, after a break, it still holds the id whose
        // lookup returned null.
        missingId: {
            id = R.id.cl_start;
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

            id = R.id.icPoint;
            AppCompatImageView icPoint = ViewBindings.findChildViewById(rootView, id);
            if (icPoint == null) {
                break missingId;
            }

            id = R.id.include_loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the lookups after it run.
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lottieFireworksDisplay;
            LottieAnimationView lottieFireworks = ViewBindings.findChildViewById(rootView, id);
            if (lottieFireworks == null) {
                break missingId;
            }

            id = R.id.showPoints;
            ConstraintLayout showPoints = ViewBindings.findChildViewById(rootView, id);
            if (showPoints == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvPointsDes;
            AppCompatTextView tvPointsDes = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsDes == null) {
                break missingId;
            }

            id = R.id.tvShowPoints;
            AppCompatTextView tvShowPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvShowPoints == null) {
                break missingId;
            }

            id = R.id.tv_start;
            AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvStartDesc;
            AppCompatTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDesc == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views; the cast needs the layout
            // root to be a ConstraintLayout, or it throws ClassCastException.
            return new VipFreeTrialBinding((ConstraintLayout) rootView, clStart, guideEnd,
                    guideStart, icPoint, loadingBinding, ivClose, ivIcon, lottieFireworks,
                    showPoints, tvDesc, tvPointsDes, tvShowPoints, tvStart, tvStartDesc);
        }
        // Reached only by a break; getResourceName turns the failing int id into its full resource
        // name, so if iv_icon were absent the message would end in id/iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
