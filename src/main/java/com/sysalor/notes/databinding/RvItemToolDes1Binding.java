/*
 * Wraps the rv_item_tool_des_1 layout, whose root is a CardView, in a typed holder that exposes an
 * inner ConstraintLayout, an image view and two text views. inflate builds the tree and passes its
 * root to bind. bind resolves the children by id and breaks out on the first one missing, so the
 * code after the labelled block can throw with that id's name. Only when all are found does it
 * build the holder, and getRoot and cvRoot then hold the same CardView.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class RvItemToolDes1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivToolsItem;

  @NonNull
  public final AppCompatTextView tvToolsDes;

  @NonNull
  public final AppCompatTextView tvToolsTitle;

  private RvItemToolDes1Binding(@NonNull CardView rootView, @NonNull ConstraintLayout clRoot,
      @NonNull CardView cvRoot, @NonNull AppCompatImageView ivToolsItem,
      @NonNull AppCompatTextView tvToolsDes, @NonNull AppCompatTextView tvToolsTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvRoot = cvRoot;
    this.ivToolsItem = ivToolsItem;
    this.tvToolsDes = tvToolsDes;
    this.tvToolsTitle = tvToolsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemToolDes1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemToolDes1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but left detached, so it takes the parent's layout
    // params. With attachToParent true it is added on the next line, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_tool_des_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemToolDes1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // cvRoot is the root itself rather than a child lookup, so it needs no null check. The cast
      // throws ClassCastException if the root is not a CardView.
      CardView cvRoot = (CardView) rootView;

      id = R.id.iv_tools_item;
      AppCompatImageView ivToolsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsItem == null) {
        break missingId;
      }

      id = R.id.tv_tools_des;
      AppCompatTextView tvToolsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsDes == null) {
        break missingId;
      }

      id = R.id.tv_tools_title;
      AppCompatTextView tvToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so the root and cvRoot arguments
      // are the same object.
      return new RvItemToolDes1Binding((CardView) rootView, clRoot, cvRoot, ivToolsItem,
          tvToolsDes, tvToolsTitle);
    }
    // id still holds the lookup that failed; for example, a layout lacking only tv_tools_title
    // reports that name, because the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
