/*
 * Binds the pop_tools_type layout and exposes three children: a nested ConstraintLayout, a
 * RecyclerView and a plain View. Both inflate overloads feed bind, which resolves the three
 * children in order. bind refuses to build the object if any of them is absent.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class PopToolsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopType;

  @NonNull
  public final RecyclerView rvToolsType;

  @NonNull
  public final View viewPopType;

  /**
   * Built only by bind with views already found.
   */
  private PopToolsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopType, @NonNull RecyclerView rvToolsType,
      @NonNull View viewPopType) {
    this.rootView = rootView;
    this.clPopType = clPopType;
    this.rvToolsType = rvToolsType;
    this.viewPopType = viewPopType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToolsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToolsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.pop_tools_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToolsTypeBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block, so later ids are never checked once one is missing.
    missingId: {
      id = R.id.cl_pop_type;
      ConstraintLayout clPopType = ViewBindings.findChildViewById(rootView, id);
      if (clPopType == null) {
        break missingId;
      }

      id = R.id.rv_tools_type;
      RecyclerView rvToolsType = ViewBindings.findChildViewById(rootView, id);
      if (rvToolsType == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.view_pop_type;
      View viewPopType = ViewBindings.findChildViewById(rootView, id);
      if (viewPopType == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new PopToolsTypeBinding((ConstraintLayout) rootView, clPopType, rvToolsType,
          viewPopType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
