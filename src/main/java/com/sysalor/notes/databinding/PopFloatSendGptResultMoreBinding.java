/*
 * Binds the pop_float_send_gpt_result_more layout: a RelativeLayout root containing seven
 * LinearLayout rows, each kept in its own final field. inflate creates the tree and forwards it to
 * bind. bind resolves the seven rows in a fixed order and throws on the first one missing. Unlike
 * ids in the other layouts here, these ids are camelCase and match the field names directly.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class PopFloatSendGptResultMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPopEnhance;

  @NonNull
  public final LinearLayout llPopExportPhoto;

  @NonNull
  public final LinearLayout llPopMakeLonger;

  @NonNull
  public final LinearLayout llPopMakeShorter;

  @NonNull
  public final LinearLayout llPopRegenerate;

  @NonNull
  public final LinearLayout llPopSendEmail;

  @NonNull
  public final LinearLayout llPopShareMore;

  /**
   * Private, reached only from bind once all seven rows are found.
   */
  private PopFloatSendGptResultMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPopEnhance, @NonNull LinearLayout llPopExportPhoto,
      @NonNull LinearLayout llPopMakeLonger, @NonNull LinearLayout llPopMakeShorter,
      @NonNull LinearLayout llPopRegenerate, @NonNull LinearLayout llPopSendEmail,
      @NonNull LinearLayout llPopShareMore) {
    this.rootView = rootView;
    this.llPopEnhance = llPopEnhance;
    this.llPopExportPhoto = llPopExportPhoto;
    this.llPopMakeLonger = llPopMakeLonger;
    this.llPopMakeShorter = llPopMakeShorter;
    this.llPopRegenerate = llPopRegenerate;
    this.llPopSendEmail = llPopSendEmail;
    this.llPopShareMore = llPopShareMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFloatSendGptResultMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFloatSendGptResultMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView call below, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.pop_float_send_gpt_result_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFloatSendGptResultMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. After a break it names the failed row: if
    // llPopMakeLonger is absent, the enhance and export rows were found and that id is reported.
    missingId: {
      id = R.id.llPopEnhance;
      LinearLayout llPopEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llPopEnhance == null) {
        break missingId;
      }

      id = R.id.llPopExportPhoto;
      LinearLayout llPopExportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPopExportPhoto == null) {
        break missingId;
      }

      id = R.id.llPopMakeLonger;
      LinearLayout llPopMakeLonger = ViewBindings.findChildViewById(rootView, id);
      if (llPopMakeLonger == null) {
        break missingId;
      }

      id = R.id.llPopMakeShorter;
      LinearLayout llPopMakeShorter = ViewBindings.findChildViewById(rootView, id);
      if (llPopMakeShorter == null) {
        break missingId;
      }

      id = R.id.llPopRegenerate;
      LinearLayout llPopRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (llPopRegenerate == null) {
        break missingId;
      }

      id = R.id.llPopSendEmail;
      LinearLayout llPopSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPopSendEmail == null) {
        break missingId;
      }

      id = R.id.llPopShareMore;
      LinearLayout llPopShareMore = ViewBindings.findChildViewById(rootView, id);
      if (llPopShareMore == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; otherwise
      // ClassCastException is thrown before any object exists.
      return new PopFloatSendGptResultMoreBinding((RelativeLayout) rootView, llPopEnhance,
          llPopExportPhoto, llPopMakeLonger, llPopMakeShorter, llPopRegenerate, llPopSendEmail,
          llPopShareMore);
    }
    // Produces a message such as Missing required view with ID:
    // com.sysalor.notes:id/llPopShareMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
