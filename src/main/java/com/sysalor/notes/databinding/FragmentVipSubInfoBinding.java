/*
 * Holds typed references to the views of the fragment_vip_sub_info layout so callers reach them as
 * fields instead of repeated ID lookups. Control enters through an inflate overload or directly
 * through bind. inflate builds the view tree from the layout resource and hands its root to bind,
 * which looks up each required child by ID and only then calls the private constructor. If any
 * lookup fails, bind throws instead of returning a partly filled object. The include_loading child
 * is wrapped in its own LayoutViewLoadingBinding rather than stored as a bare view.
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

public final class FragmentVipSubInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object passed to bind but narrowed to ConstraintLayout;
   * getRoot hands out this reference as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFree;

  @NonNull
  public final ConstraintLayout clPay2;

  @NonNull
  public final ConstraintLayout clPay3;

  @NonNull
  public final ConstraintLayout clPay4;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final Guideline guideBottomLeft;

  @NonNull
  public final Guideline guideBottomRight;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * Unlike the other fields this is a binding, not a view: bind finds the include_loading child as
   * a plain View and passes it to LayoutViewLoadingBinding.bind, so the included layout's views
   * are reached through that object rather than through this class.
   */
  @NonNull
  public final LayoutViewLoadingBinding includeLoading;

  @NonNull
  public final AppCompatImageView ivFreeStar;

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
  public final AppCompatImageView ivTips1;

  @NonNull
  public final AppCompatImageView ivTips2;

  @NonNull
  public final AppCompatImageView ivTips3;

  @NonNull
  public final AppCompatImageView ivTips4;

  @NonNull
  public final AppCompatImageView ivTips5;

  @NonNull
  public final AppCompatImageView ivTips6;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tvFree3;

  @NonNull
  public final AppCompatTextView tvFreeCount;

  @NonNull
  public final AppCompatTextView tvFreeDes;

  @NonNull
  public final AppCompatTextView tvFreeTrialInfo;

  @NonNull
  public final AppCompatTextView tvPay2;

  @NonNull
  public final AppCompatTextView tvPay3;

  @NonNull
  public final AppCompatTextView tvPay4;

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
   * Private, so an instance can only come from bind, which passes the arguments in field order
   * after checking each one for null. Adding a view means changing the field list, this parameter
   * list, the assignments and the call at the end of bind together.
   */
  private FragmentVipSubInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFree, @NonNull ConstraintLayout clPay2,
      @NonNull ConstraintLayout clPay3, @NonNull ConstraintLayout clPay4,
      @NonNull ConstraintLayout clStart, @NonNull ConstraintLayout clTips,
      @NonNull Guideline guideBottomLeft, @NonNull Guideline guideBottomRight,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull LayoutViewLoadingBinding includeLoading, @NonNull AppCompatImageView ivFreeStar,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPayBtnFlash,
      @NonNull AppCompatImageView ivRightIcon, @NonNull AppCompatImageView ivSubHot2,
      @NonNull AppCompatImageView ivSubHot3, @NonNull AppCompatImageView ivSubHot4,
      @NonNull AppCompatImageView ivTips1, @NonNull AppCompatImageView ivTips2,
      @NonNull AppCompatImageView ivTips3, @NonNull AppCompatImageView ivTips4,
      @NonNull AppCompatImageView ivTips5, @NonNull AppCompatImageView ivTips6,
      @NonNull ConstraintLayout layoutPrice, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6,
      @NonNull AppCompatTextView tvFree3, @NonNull AppCompatTextView tvFreeCount,
      @NonNull AppCompatTextView tvFreeDes, @NonNull AppCompatTextView tvFreeTrialInfo,
      @NonNull AppCompatTextView tvPay2, @NonNull AppCompatTextView tvPay3,
      @NonNull AppCompatTextView tvPay4, @NonNull AppCompatTextView tvPrice2,
      @NonNull AppCompatTextView tvPrice3, @NonNull AppCompatTextView tvPrice4,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvStartDesc,
      @NonNull AppCompatTextView tvTips, @NonNull ConstraintLayout vipSubBottom) {
    // Plain assignments with no checks; the non-null guarantee comes from the checks in bind.
    this.rootView = rootView;
    this.clFree = clFree;
    this.clPay2 = clPay2;
    this.clPay3 = clPay3;
    this.clPay4 = clPay4;
    this.clStart = clStart;
    this.clTips = clTips;
    this.guideBottomLeft = guideBottomLeft;
    this.guideBottomRight = guideBottomRight;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.includeLoading = includeLoading;
    this.ivFreeStar = ivFreeStar;
    this.ivLogo = ivLogo;
    this.ivPayBtnFlash = ivPayBtnFlash;
    this.ivRightIcon = ivRightIcon;
    this.ivSubHot2 = ivSubHot2;
    this.ivSubHot3 = ivSubHot3;
    this.ivSubHot4 = ivSubHot4;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.ivTips3 = ivTips3;
    this.ivTips4 = ivTips4;
    this.ivTips5 = ivTips5;
    this.ivTips6 = ivTips6;
    this.layoutPrice = layoutPrice;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvFree3 = tvFree3;
    this.tvFreeCount = tvFreeCount;
    this.tvFreeDes = tvFreeDes;
    this.tvFreeTrialInfo = tvFreeTrialInfo;
    this.tvPay2 = tvPay2;
    this.tvPay3 = tvPay3;
    this.tvPay4 = tvPay4;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
    this.tvTips = tvTips;
    this.vipSubBottom = vipSubBottom;
  }

  /**
   * Its ConstraintLayout return type narrows the View declared by ViewBinding, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and the inflater has no container to
   * build its layout parameters from; the caller attaches it later.
   */
  @NonNull
  public static FragmentVipSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from parent
    // while keeping it detached. With true, inflate would return parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_vip_sub_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the lookups search beneath it, and the cast at the
   * end needs it to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentVipSubInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read it; it is
    // reassigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out, skipping the return
    // and falling through to the throw below. Lookups run in the order written and stop at the
    // first absent view, so only one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.cl_free;
      // findChildViewById returns null when no view beneath rootView has the ID. The result is
      // cast to the type of the variable it is assigned to, so a view of a different class under
      // this ID fails here with ClassCastException, not with a null.
      ConstraintLayout clFree = ViewBindings.findChildViewById(rootView, id);
      if (clFree == null) {
        break missingId;
      }

      // Example: if cl_free is found but cl_pay_2 is absent, id is R.id.cl_pay_2 when this break
      // runs, all later lookups are skipped, and the message names cl_pay_2.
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

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      // The four Guideline views are required like visible views, so a layout without any one of
      // them makes bind fail at that lookup.
      id = R.id.guide_bottom_left;
      Guideline guideBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomLeft == null) {
        break missingId;
      }

      id = R.id.guide_bottom_right;
      Guideline guideBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomRight == null) {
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
      // Typed only as View, so no cast to a specific class happens here; the view is passed on to
      // LayoutViewLoadingBinding.bind, and its result is what the constructor receives.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws leaves bind before a missing-ID
      // error for the views below could be reported.
      LayoutViewLoadingBinding binding_includeLoading = LayoutViewLoadingBinding.bind(includeLoading);

      id = R.id.iv_free_star;
      AppCompatImageView ivFreeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeStar == null) {
        break missingId;
      }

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

      id = R.id.iv_tips_1;
      AppCompatImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.iv_tips_2;
      AppCompatImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.iv_tips_3;
      AppCompatImageView ivTips3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips3 == null) {
        break missingId;
      }

      id = R.id.iv_tips_4;
      AppCompatImageView ivTips4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips4 == null) {
        break missingId;
      }

      id = R.id.iv_tips_5;
      AppCompatImageView ivTips5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips5 == null) {
        break missingId;
      }

      id = R.id.iv_tips_6;
      AppCompatImageView ivTips6 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips6 == null) {
        break missingId;
      }

      id = R.id.layout_price;
      ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_free_3;
      AppCompatTextView tvFree3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFree3 == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      AppCompatTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tv_free_des;
      AppCompatTextView tvFreeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDes == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_info;
      AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialInfo == null) {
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

      // Reached only when every lookup above returned non-null. The cast of rootView is not
      // checked earlier, so a root that is not a ConstraintLayout passes every lookup and fails
      // only here with ClassCastException.
      return new FragmentVipSubInfoBinding((ConstraintLayout) rootView, clFree, clPay2, clPay3,
          clPay4, clStart, clTips, guideBottomLeft, guideBottomRight, guideLeft, guideRight,
          binding_includeLoading, ivFreeStar, ivLogo, ivPayBtnFlash, ivRightIcon, ivSubHot2,
          ivSubHot3, ivSubHot4, ivTips1, ivTips2, ivTips3, ivTips4, ivTips5, ivTips6, layoutPrice,
          tv1, tv2, tv3, tv4, tv5, tv6, tvFree3, tvFreeCount, tvFreeDes, tvFreeTrialInfo, tvPay2,
          tvPay3, tvPay4, tvPrice2, tvPrice3, tvPrice4, tvStart, tvStartDesc, tvTips, vipSubBottom);
    }
    // Turns the numeric ID left in id into its full resource name, in package:id/tv_price_3 form,
    // so the message names the view as the layout does rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a binding
    // with empty fields; the error surfaces where the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
