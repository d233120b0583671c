/*
 * Gives typed access to five views of the fragment_vip_user_info layout. inflate builds the tree
 * and passes its root to bind, which looks up ivRobot, ivVipLogo, tvCancelSubscription, tvTips and
 * tvVipTitle in that order. bind throws on the first one missing, so a returned binding has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class FragmentVipUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRobot;

  @NonNull
  public final AppCompatImageView ivVipLogo;

  @NonNull
  public final AppCompatTextView tvCancelSubscription;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvVipTitle;

  private FragmentVipUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRobot, @NonNull AppCompatImageView ivVipLogo,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvVipTitle) {
    this.rootView = rootView;
    this.ivRobot = ivRobot;
    this.ivVipLogo = ivVipLogo;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvTips = tvTips;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root detached, with parent only supplying layout parameters, then adds it with
   * addView when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static FragmentVipUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when a check breaks out of the labeled block,
   * getResourceName turns that id into the name used in the NullPointerException message.
   */
  @NonNull
  public static FragmentVipUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_robot;
      AppCompatImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      AppCompatImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.tv_cancel_subscription;
      AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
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

      // Example: if all five views exist but the root is a FrameLayout, every lookup succeeds and
      // this cast throws ClassCastException instead of the missing-ID error.
      return new FragmentVipUserInfoBinding((ConstraintLayout) rootView, ivRobot, ivVipLogo,
          tvCancelSubscription, tvTips, tvVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
