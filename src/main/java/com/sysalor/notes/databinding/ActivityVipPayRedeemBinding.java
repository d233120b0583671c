/*
 * Binds the activity_vip_pay_redeem layout: a root ConstraintLayout, thirteen child views and one
 * nested binding for the included loading layout, all held in final fields. inflate builds the
 * tree without attaching it, optionally adds it to the parent, then hands it to bind. bind
 * resolves the children one by one in a fixed order, stops at the first absent id, and builds the
 * instance only when every lookup succeeds. The instance keeps no state beyond these references.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;

public final class ActivityVipPayRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ConstraintLayout clVipInfo;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * Holds a nested binding rather than a View. bind finds the include_loading view by id first and
   * only then passes it to LayoutViewLoadingBinding.bind.
   */
  @NonNull
  public final LayoutViewLoadingBinding includeLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView ivIcon;

  @NonNull
  public final LottieAnimationView lottieAnimAppName;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final AppCompatTextView tvFreeTrialInfo;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartDesc;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Parameter order must match the single new call at the end of bind, where views and the nested
   * binding are passed positionally.
   */
  private ActivityVipPayRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStart, @NonNull ConstraintLayout clVipInfo,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull LayoutViewLoadingBinding includeLoading, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView ivIcon, @NonNull LottieAnimationView lottieAnimAppName,
      @NonNull AppCompatTextView tvFreeTrial, @NonNull AppCompatTextView tvFreeTrialInfo,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStartDesc, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clStart = clStart;
    this.clVipInfo = clVipInfo;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.includeLoading = includeLoading;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.lottieAnimAppName = lottieAnimAppName;
    this.tvFreeTrial = tvFreeTrial;
    this.tvFreeTrialInfo = tvFreeTrialInfo;
    this.tvPrice = tvPrice;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false. The parent only supplies layout params, and
    // attaching happens in the branch below, which throws NullPointerException if parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_pay_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayRedeemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw after this block with id left on the failing view. For
    // example, if tv_price is absent, every lookup up to tv_free_trial_info has already succeeded
    // and the message names tv_price; later ids are never checked.
    missingId: {
      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.cl_vip_info;
      ConstraintLayout clVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVipInfo == null) {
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
      // The included root is fetched as a plain View because its type belongs to the included
      // layout; it is checked for null before the nested bind runs on it.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any failure it raises comes before
      // iv_close and the later ids are checked.
      LayoutViewLoadingBinding binding_includeLoading = LayoutViewLoadingBinding.bind(includeLoading);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatTextView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lottie_anim_app_name;
      LottieAnimationView lottieAnimAppName = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimAppName == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_info;
      AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialInfo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      AppCompatTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. A root of any type other than
      // ConstraintLayout fails this cast with ClassCastException.
      return new ActivityVipPayRedeemBinding((ConstraintLayout) rootView, clStart, clVipInfo,
          guideEnd, guideStart, binding_includeLoading, ivClose, ivIcon, lottieAnimAppName,
          tvFreeTrial, tvFreeTrialInfo, tvPrice, tvStart, tvStartDesc, tvTime);
    }
    // The numeric id is turned back into its resource name, so the error names the first missing
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
