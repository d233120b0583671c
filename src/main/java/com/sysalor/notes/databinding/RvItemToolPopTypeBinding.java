/*
 * Wraps the rv_item_tool_pop_type layout in a typed holder whose root ConstraintLayout is also
 * exposed as clItemType, along with one text view. inflate builds the tree and hands it to bind.
 * bind needs a ConstraintLayout root and a child with the tv_item_type id, and it throws with that
 * id's resource name when the child is missing.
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

public final class RvItemToolPopTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemType;

  @NonNull
  public final AppCompatTextView tvItemType;

  private RvItemToolPopTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemType, @NonNull AppCompatTextView tvItemType) {
    this.rootView = rootView;
    this.clItemType = clItemType;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemToolPopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemToolPopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it keeps the parent's layout params. It is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_tool_pop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemToolPopTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup for clItemType: the root is that view, and the cast throws ClassCastException if
      // the root is another type.
      ConstraintLayout clItemType = (ConstraintLayout) rootView;

      id = R.id.tv_item_type;
      AppCompatTextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      // clItemType is passed twice because the root is both the binding's root and the clItemType
      // field.
      return new RvItemToolPopTypeBinding(clItemType, clItemType, tvItemType);
    }
    // There is a single lookup, so id here is always tv_item_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
