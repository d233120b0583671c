/*
 * Binds the layout_floating layout to one typed field, ivFloating, with the same inflate-then-bind
 * flow as the other bindings. bind requires the iv_floating child to exist and the root to be a
 * ConstraintLayout.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class LayoutFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFloating;

  private LayoutFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFloating) {
    this.rootView = rootView;
    this.ivFloating = ivFloating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view as the layout root rather than parent.
   * parent, if given, only supplies layout parameters, and attachToParent true needs it to be
   * non-null.
   */
  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only here, so iv_floating is the only ID that can reach the throw below,
      // and a missing-view error from this class always names that view.
      id = R.id.iv_floating;
      AppCompatImageView ivFloating = ViewBindings.findChildViewById(rootView, id);
      if (ivFloating == null) {
        break missingId;
      }

      return new LayoutFloatingBinding((ConstraintLayout) rootView, ivFloating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
