/*
 * Turns the rv_item_send_gpt_tip layout into a typed holder of its root ConstraintLayout and three
 * children: a LinearLayout, a text view and a plain View. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each child by id in a fixed order and stops at
 * the first one that is absent. Callers then reach the children through the public final fields
 * and the root through getRoot.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class RvItemSendGptTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final View viewDivider;

  private RvItemSendGptTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTip, @NonNull AppCompatTextView tvTip, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.tvTip = tvTip;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSendGptTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSendGptTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even with a parent, lets the parent supply layout params to the root
    // without attaching it. Attaching, when asked for, happens on the next lines, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.rv_item_send_gpt_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSendGptTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_tip;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RvItemSendGptTipBinding((ConstraintLayout) rootView, llTip, tvTip,
          viewDivider);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one; for
    // example, if ll_tip and tv_tip are found, the name reported is that of view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
