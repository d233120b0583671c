/*
 * Binds the layout_opt_notice layout, whose root and four child rows are LinearLayouts, and keeps
 * the rows in final fields for callers to attach handlers to. inflate builds the view tree and
 * passes it to bind. bind requires all four rows to be present.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class LayoutOptNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptExit;

  @NonNull
  public final LinearLayout llOptGpt;

  @NonNull
  public final LinearLayout llOptOcr;

  @NonNull
  public final LinearLayout llOptStt;

  /**
   * Only bind constructs this, after confirming each row exists.
   */
  private LayoutOptNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOptExit,
      @NonNull LinearLayout llOptGpt, @NonNull LinearLayout llOptOcr,
      @NonNull LinearLayout llOptStt) {
    this.rootView = rootView;
    this.llOptExit = llOptExit;
    this.llOptGpt = llOptGpt;
    this.llOptOcr = llOptOcr;
    this.llOptStt = llOptStt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only; attachment happens below, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_opt_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first null, so id identifies exactly one missing row, e.g.
    // ll_opt_ocr when exit and gpt were found.
    missingId: {
      id = R.id.ll_opt_exit;
      LinearLayout llOptExit = ViewBindings.findChildViewById(rootView, id);
      if (llOptExit == null) {
        break missingId;
      }

      id = R.id.ll_opt_gpt;
      LinearLayout llOptGpt = ViewBindings.findChildViewById(rootView, id);
      if (llOptGpt == null) {
        break missingId;
      }

      id = R.id.ll_opt_ocr;
      LinearLayout llOptOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOptOcr == null) {
        break missingId;
      }

      id = R.id.ll_opt_stt;
      LinearLayout llOptStt = ViewBindings.findChildViewById(rootView, id);
      if (llOptStt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new LayoutOptNoticeBinding((LinearLayout) rootView, llOptExit, llOptGpt, llOptOcr,
          llOptStt);
    }
    // Produces a name like com.sysalor.notes:id/ll_opt_stt for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
