/*
 * Binds the layout_native_ad3 layout and holds five typed child views, a button, card, two images
 * and a title, in final fields. The inflate overloads inflate that layout and delegate to bind.
 * bind resolves each child in a fixed order and stops at the first one that is missing.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class LayoutNativeAd3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallAction;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  /**
   * Reached only from bind, after every view has been found.
   */
  private LayoutNativeAd3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAction, @NonNull CardView cvImg, @NonNull ImageView ivAd,
      @NonNull AppCompatImageView ivMedia, @NonNull AppCompatTextView tvAdTitle) {
    this.rootView = rootView;
    this.btnCallAction = btnCallAction;
    this.cvImg = cvImg;
    this.ivAd = ivAd;
    this.ivMedia = ivMedia;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAd3Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent only supplies layout params
    // here; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAd3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. The code after it then reports the id still
    // stored in id. A view that has the id but the wrong class fails with ClassCastException at
    // the assignment instead.
    missingId: {
      id = R.id.btn_call_action;
      AppCompatButton btnCallAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.cv_img;
      CardView cvImg = ViewBindings.findChildViewById(rootView, id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_media;
      AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout.
      return new LayoutNativeAd3Binding((ConstraintLayout) rootView, btnCallAction, cvImg, ivAd,
          ivMedia, tvAdTitle);
    }
    // Turns the numeric id into its resource name, e.g. com.sysalor.notes:id/iv_media, so the
    // error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
