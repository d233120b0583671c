/*
 * Wraps the rv_item_tool_title layout in a typed holder of its ConstraintLayout root, exposed
 * again as clRoot, and one text view. inflate creates the views and calls bind. bind casts the
 * root, looks up tv_tools_title below it, and builds the holder, or throws with that id's resource
 * name if the text view is absent.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class RvItemToolTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvToolsTitle;

  private RvItemToolTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatTextView tvToolsTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvToolsTitle = tvToolsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemToolTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemToolTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only borrows the parent's layout params. The optional
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_tool_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemToolTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as clRoot, so a root of another type throws ClassCastException
      // before the lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tools_title;
      AppCompatTextView tvToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      // The same view fills both the rootView and clRoot fields.
      return new RvItemToolTitleBinding(clRoot, clRoot, tvToolsTitle);
    }
    // Only one id is ever looked up, so a failure always names tv_tools_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
