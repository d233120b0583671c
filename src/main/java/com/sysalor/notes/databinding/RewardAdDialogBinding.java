/*
 * Binds the reward_ad_dialog layout: a FrameLayout root with two LinearLayout containers, three
 * AppCompatTextViews and one LottieAnimationView. Both inflate overloads end in bind. bind fetches
 * the six children in order and throws, naming the first missing id, if any is absent.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;

public final class RewardAdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clViewAd;

  /**
   * Holds an AppCompatTextView, so text is set on it, not an image.
   */
  @NonNull
  public final AppCompatTextView ivCountdown;

  /**
   * Also an AppCompatTextView, though named like an image view.
   */
  @NonNull
  public final AppCompatTextView ivExit;

  @NonNull
  public final LottieAnimationView ivGift;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private; bind calls it only after every child lookup has succeeded.
   */
  private RewardAdDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clViewAd,
      @NonNull AppCompatTextView ivCountdown, @NonNull AppCompatTextView ivExit,
      @NonNull LottieAnimationView ivGift, @NonNull LinearLayout llAd,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.clViewAd = clViewAd;
    this.ivCountdown = ivCountdown;
    this.ivExit = ivExit;
    this.ivGift = ivGift;
    this.llAd = llAd;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only below, and only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.reward_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cl_view_ad through tv_tip; a view found under an id but of another class
    // throws ClassCastException at assignment rather than reaching the break.
    missingId: {
      id = R.id.cl_view_ad;
      LinearLayout clViewAd = ViewBindings.findChildViewById(rootView, id);
      if (clViewAd == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      AppCompatTextView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      AppCompatTextView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      LottieAnimationView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root element must be a FrameLayout or this cast throws.
      return new RewardAdDialogBinding((FrameLayout) rootView, clViewAd, ivCountdown, ivExit, ivGift,
          llAd, tvTip);
    }
    // Reports the id left in id after the break, e.g. com.sysalor.notes:id/iv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
