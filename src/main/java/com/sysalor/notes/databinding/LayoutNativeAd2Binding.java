/*
 * Wraps one inflated native-ad layout and exposes six typed child views, all looked up once in
 * bind and kept in final fields. Both inflate overloads end in bind, so the views can come from a
 * fresh inflation or from a tree the caller already holds. If any required child is absent, bind
 * throws rather than returning a partly filled object.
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

public final class LayoutNativeAd2Binding implements ViewBinding {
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
  public final AppCompatTextView tvAdDesc;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument.
   */
  private LayoutNativeAd2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAction, @NonNull CardView cvImg, @NonNull ImageView ivAd,
      @NonNull AppCompatImageView ivMedia, @NonNull AppCompatTextView tvAdDesc,
      @NonNull AppCompatTextView tvAdTitle) {
    this.rootView = rootView;
    this.btnCallAction = btnCallAction;
    this.cvImg = cvImg;
    this.ivAd = ivAd;
    this.ivMedia = ivMedia;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAd2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets the parent's layout params apply
    // during inflation, but attaches only when asked; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_native_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAd2Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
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

      id = R.id.tv_ad_desc;
      AppCompatTextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutNativeAd2Binding((ConstraintLayout) rootView, btnCallAction, cvImg, ivAd,
          ivMedia, tvAdDesc, tvAdTitle);
    }
    // getResourceName returns a package:type/entry string, e.g. com.sysalor.notes:id/tv_ad_desc
    // when only the description view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
