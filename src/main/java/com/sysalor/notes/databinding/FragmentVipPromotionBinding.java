/*
 * Wraps the fragment_vip_promotion layout so callers get typed references to its root and thirty
 * named descendant views, one of them through a nested LayoutViewLoadingBinding. The two inflate
 * methods build the view tree and hand it to bind, which looks up each id under the root in a
 * fixed order and passes the results to the private constructor. bind can also be called directly
 * on a tree inflated elsewhere. A built instance holds only final references, so it keeps the
 * views found at bind time and never looks them up again.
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

import com.sysalor.notes.R;
import com.sysalor.notes.utils.TextureVideoViewAdaptive;

/**
 * Every public field is final and non-null once construction succeeds, because the only route to
 * an instance is bind, which throws instead of returning while any required view is absent.
 */
public final class FragmentVipPromotionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot to meet the ViewBinding
   * contract; bind fills it by casting the supplied view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureVideoViewAdaptive adaptiveVideoView;

  @NonNull
  public final ConstraintLayout clPay2;

  @NonNull
  public final ConstraintLayout clPay3;

  @NonNull
  public final ConstraintLayout clPay4;

  @NonNull
  public final ConstraintLayout clPayMulti;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ConstraintLayout containerVideo;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * Holds a binding rather than a plain View: bind finds the included root by id and then
   * delegates to LayoutViewLoadingBinding.bind, so the nested views are reached as fields of
   * includeLoading.
   */
  @NonNull
  public final LayoutViewLoadingBinding includeLoading;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPayBtnFlash;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AppCompatImageView ivSubHot2;

  @NonNull
  public final AppCompatImageView ivSubHot3;

  @NonNull
  public final AppCompatImageView ivSubHot4;

  @NonNull
  public final AppCompatTextView tvFreeTrialInfo;

  @NonNull
  public final AppCompatTextView tvLogoTips;

  @NonNull
  public final AppCompatTextView tvPay1;

  @NonNull
  public final AppCompatTextView tvPay2;

  @NonNull
  public final AppCompatTextView tvPay3;

  @NonNull
  public final AppCompatTextView tvPay4;

  @NonNull
  public final AppCompatTextView tvPrice1;

  @NonNull
  public final AppCompatTextView tvPrice2;

  @NonNull
  public final AppCompatTextView tvPrice3;

  @NonNull
  public final AppCompatTextView tvPrice4;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartDesc;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final ConstraintLayout vipSubBottom;

  /**
   * Only bind calls this. The argument order must match the call at the end of bind exactly, since
   * many parameters share a type and a swapped pair would still compile but wire fields to the
   * wrong views.
   */
  private FragmentVipPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureVideoViewAdaptive adaptiveVideoView, @NonNull ConstraintLayout clPay2,
      @NonNull ConstraintLayout clPay3, @NonNull ConstraintLayout clPay4,
      @NonNull ConstraintLayout clPayMulti, @NonNull ConstraintLayout clStart,
      @NonNull ConstraintLayout containerVideo, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull LayoutViewLoadingBinding includeLoading,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPayBtnFlash,
      @NonNull AppCompatImageView ivRightIcon, @NonNull AppCompatImageView ivSubHot2,
      @NonNull AppCompatImageView ivSubHot3, @NonNull AppCompatImageView ivSubHot4,
      @NonNull AppCompatTextView tvFreeTrialInfo, @NonNull AppCompatTextView tvLogoTips,
      @NonNull AppCompatTextView tvPay1, @NonNull AppCompatTextView tvPay2,
      @NonNull AppCompatTextView tvPay3, @NonNull AppCompatTextView tvPay4,
      @NonNull AppCompatTextView tvPrice1, @NonNull AppCompatTextView tvPrice2,
      @NonNull AppCompatTextView tvPrice3, @NonNull AppCompatTextView tvPrice4,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvStartDesc,
      @NonNull AppCompatTextView tvTips, @NonNull ConstraintLayout vipSubBottom) {
    this.rootView = rootView;
    this.adaptiveVideoView = adaptiveVideoView;
    this.clPay2 = clPay2;
    this.clPay3 = clPay3;
    this.clPay4 = clPay4;
    this.clPayMulti = clPayMulti;
    this.clStart = clStart;
    this.containerVideo = containerVideo;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.includeLoading = includeLoading;
    this.ivLogo = ivLogo;
    this.ivPayBtnFlash = ivPayBtnFlash;
    this.ivRightIcon = ivRightIcon;
    this.ivSubHot2 = ivSubHot2;
    this.ivSubHot3 = ivSubHot3;
    this.ivSubHot4 = ivSubHot4;
    this.tvFreeTrialInfo = tvFreeTrialInfo;
    this.tvLogoTips = tvLogoTips;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvPay3 = tvPay3;
    this.tvPay4 = tvPay4;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
    this.tvTips = tvTips;
    this.vipSubBottom = vipSubBottom;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to attach or hand back
   * as the screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not built from any container, and the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentVipPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets LayoutInflater build the root's
   * layout params from the parent's type, and any add is done separately. parent must be non-null
   * whenever attachToParent is true, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentVipPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_promotion, parent, false);
    // The view is added before binding, so if bind throws, the root has already been placed inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id. If the root has another type,
   * every lookup can still succeed and the failure comes as a ClassCastException at the final
   * cast.
   */
  @NonNull
  public static FragmentVipPromotionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives every failed lookup a single exit. Each step assigns id before
    // searching, so when a break fires, id still names the view that was not found, and control
    // jumps straight to the error after the block.
    missingId: {
      // The order of these checks decides which id is reported when several are absent. Only the
      // first missing one in this sequence, starting with adaptive_video_view, appears in the
      // message.
      id = R.id.adaptive_video_view;
      TextureVideoViewAdaptive adaptiveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveVideoView == null) {
        break missingId;
      }

      id = R.id.cl_pay_2;
      ConstraintLayout clPay2 = ViewBindings.findChildViewById(rootView, id);
      if (clPay2 == null) {
        break missingId;
      }

      id = R.id.cl_pay_3;
      ConstraintLayout clPay3 = ViewBindings.findChildViewById(rootView, id);
      if (clPay3 == null) {
        break missingId;
      }

      id = R.id.cl_pay_4;
      ConstraintLayout clPay4 = ViewBindings.findChildViewById(rootView, id);
      if (clPay4 == null) {
        break missingId;
      }

      id = R.id.cl_pay_multi;
      ConstraintLayout clPayMulti = ViewBindings.findChildViewById(rootView, id);
      if (clPayMulti == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.container_video;
      ConstraintLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Typed as plain View because it is only checked for presence and then handed to the nested
      // binding.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Only the included root is checked by this block. Any problem with views inside the
      // included layout is left to LayoutViewLoadingBinding.bind and is not reported through this
      // block's break.
      LayoutViewLoadingBinding binding_includeLoading = LayoutViewLoadingBinding.bind(includeLoading);

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pay_btn_flash;
      AppCompatImageView ivPayBtnFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivPayBtnFlash == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_2;
      AppCompatImageView ivSubHot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot2 == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_3;
      AppCompatImageView ivSubHot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot3 == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_4;
      AppCompatImageView ivSubHot4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot4 == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_info;
      AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialInfo == null) {
        break missingId;
      }

      id = R.id.tv_logo_tips;
      AppCompatTextView tvLogoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_1;
      AppCompatTextView tvPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay1 == null) {
        break missingId;
      }

      id = R.id.tv_pay_2;
      AppCompatTextView tvPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_3;
      AppCompatTextView tvPay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay3 == null) {
        break missingId;
      }

      id = R.id.tv_pay_4;
      AppCompatTextView tvPay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay4 == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      AppCompatTextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      AppCompatTextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      AppCompatTextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_price_4;
      AppCompatTextView tvPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice4 == null) {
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

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vip_sub_bottom;
      ConstraintLayout vipSubBottom = ViewBindings.findChildViewById(rootView, id);
      if (vipSubBottom == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded, so every argument here is non-null, matching
      // the @NonNull fields.
      return new FragmentVipPromotionBinding((ConstraintLayout) rootView, adaptiveVideoView, clPay2,
          clPay3, clPay4, clPayMulti, clStart, containerVideo, guideLeft, guideRight,
          binding_includeLoading, ivLogo, ivPayBtnFlash, ivRightIcon, ivSubHot2, ivSubHot3,
          ivSubHot4, tvFreeTrialInfo, tvLogoTips, tvPay1, tvPay2, tvPay3, tvPay4, tvPrice1,
          tvPrice2, tvPrice3, tvPrice4, tvStart, tvStartDesc, tvTips, vipSubBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // tv_pay_3 were the first absent view, the message would end with something like
    // <package>:id/tv_pay_3, naming the layout entry to check instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly wired
    // binding. The exception type is NullPointerException even though nothing was dereferenced, so
    // handlers catching it here are really catching a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
