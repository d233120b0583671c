/*
 * Holds typed, final references to the views of the activity_vip_free_trial layout, built either
 * by inflate from that layout or by bind from an existing tree. bind finds each required view by
 * ID in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * Otherwise it passes all the views to the private constructor, and the included loading layout is
 * exposed as its own LayoutViewLoadingBinding.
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

public final class ActivityVipFreeTrialBinding implements ViewBinding {
  /**
   * No public field refers to the root here, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here cl_start is a ConstraintLayout, while the VIP Firebase binding types the same ID as a
   * RelativeLayout, so code shared by both screens cannot treat clStart as one type.
   */
  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * A child binding whose fields reach the views inside the included loading layout.
   */
  @NonNull
  public final LayoutViewLoadingBinding includeLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LottieAnimationView lottieAnimAppName;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFreeTrialInfo;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartDesc;

  /**
   * Private, with one parameter per field in declaration order, matched by position in the call at
   * the end of bind.
   */
  private ActivityVipFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStart, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull LayoutViewLoadingBinding includeLoading, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull LottieAnimationView lottieAnimAppName,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvFreeTrialInfo,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvStartDesc) {
    this.rootView = rootView;
    this.clStart = clStart;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.includeLoading = includeLoading;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.lottieAnimAppName = lottieAnimAppName;
    this.tvDesc = tvDesc;
    this.tvFreeTrialInfo = tvFreeTrialInfo;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so attachToParent true
   * needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityVipFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never read as a field here, so its type is checked only by the cast at the
   * constructor call, after all the lookups.
   */
  @NonNull
  public static ActivityVipFreeTrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that stopped the
    // chain. For example, if iv_close is absent, iv_icon and every later view are never looked up.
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

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Created only after the null check, so the nested bind never receives null from here.
      LayoutViewLoadingBinding binding_includeLoading = LayoutViewLoadingBinding.bind(includeLoading);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lottie_anim_app_name;
      LottieAnimationView lottieAnimAppName = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimAppName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_info;
      AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialInfo == null) {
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

      // The only root cast, so a root that is not a ConstraintLayout passes every lookup and then
      // throws a ClassCastException here.
      return new ActivityVipFreeTrialBinding((ConstraintLayout) rootView, clStart, guideEnd,
          guideStart, binding_includeLoading, ivClose, ivIcon, lottieAnimAppName, tvDesc,
          tvFreeTrialInfo, tvStart, tvStartDesc);
    }
    // Reached only by a break, with id still set to the failed lookup; its package-qualified
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
