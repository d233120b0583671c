/*
 * Turns the activity_tools_detail layout into one object with a typed, non-null field for each of
 * its 23 child views and the ConstraintLayout root. Control flows from either inflate overload,
 * which builds the view tree and optionally attaches it, into bind, which looks up each child by
 * id and only then calls the private constructor. If any lookup fails, bind throws and no binding
 * object exists. The fields are final and set once, so a binding always matches the view tree it
 * was built from.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;

/**
 * View binding for the {@code activity_tools_detail} layout.
 */
public final class ActivityToolsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ConstraintLayout type comes from the cast in
   * bind, so a layout with another root type can't produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds a descendant of the root found by its id in bind. None is null
   * after construction, because bind checks every lookup before it calls the constructor.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clToolDetailStart;

  @NonNull
  public final ConstraintLayout clToolResponse;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clTopDetail;

  @NonNull
  public final AppCompatEditText etToolRequest;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivToolsVip;

  @NonNull
  public final LottieAnimationView lvLoadingAnima;

  @NonNull
  public final ScrollView svEdit;

  @NonNull
  public final ScrollView svToolResponse;

  @NonNull
  public final AppCompatTextView tvCheckAll;

  @NonNull
  public final AppCompatTextView tvFreePlan;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvToolRequest;

  @NonNull
  public final AppCompatTextView tvToolResponse;

  @NonNull
  public final AppCompatTextView tvToolResponseTitle;

  @NonNull
  public final AppCompatTextView tvToolsDetailAll;

  @NonNull
  public final AppCompatTextView tvToolsDetailDes;

  @NonNull
  public final AppCompatTextView tvToolsStart;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to create a binding, and each argument has already passed its
   * null check there.
   */
  private ActivityToolsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clToolDetailStart,
      @NonNull ConstraintLayout clToolResponse, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clTopDetail, @NonNull AppCompatEditText etToolRequest,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivToolsVip, @NonNull LottieAnimationView lvLoadingAnima,
      @NonNull ScrollView svEdit, @NonNull ScrollView svToolResponse,
      @NonNull AppCompatTextView tvCheckAll, @NonNull AppCompatTextView tvFreePlan,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvToolRequest, @NonNull AppCompatTextView tvToolResponse,
      @NonNull AppCompatTextView tvToolResponseTitle, @NonNull AppCompatTextView tvToolsDetailAll,
      @NonNull AppCompatTextView tvToolsDetailDes, @NonNull AppCompatTextView tvToolsStart,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clToolDetailStart = clToolDetailStart;
    this.clToolResponse = clToolResponse;
    this.clTopBar = clTopBar;
    this.clTopDetail = clTopDetail;
    this.etToolRequest = etToolRequest;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivToolsVip = ivToolsVip;
    this.lvLoadingAnima = lvLoadingAnima;
    this.svEdit = svEdit;
    this.svToolResponse = svToolResponse;
    this.tvCheckAll = tvCheckAll;
    this.tvFreePlan = tvFreePlan;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvToolRequest = tvToolRequest;
    this.tvToolResponse = tvToolResponse;
    this.tvToolResponseTitle = tvToolResponseTitle;
    this.tvToolsDetailAll = tvToolsDetailAll;
    this.tvToolsDetailDes = tvToolsDetailDes;
    this.tvToolsStart = tvToolsStart;
    this.vLine = vLine;
  }

  /**
   * Returns the same root that was handed to bind. It is typed as ConstraintLayout rather than
   * View, which callers can rely on because of the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Without a parent, LayoutInflater has no
   * container from which to build layout parameters for the root's layout attributes.
   */
  @NonNull
  public static ActivityToolsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated view, and bind needs the
    // inflated root itself. The parent is still passed so the root gets layout parameters suited
    // to it.
    View root = inflater.inflate(R.layout.activity_tools_detail, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message then reports.
    int id;
    // Each failed lookup breaks out of this block, skipping construction and falling through to
    // the throw below. Lookups run in field order, so only the first missing id is reported: if
    // both cl_edit and v_line were absent, the message names cl_edit.
    missingId: {
      id = R.id.cl_edit;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but a different class raises ClassCastException here rather than
      // the missing-view error.
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_tool_detail_start;
      ConstraintLayout clToolDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (clToolDetailStart == null) {
        break missingId;
      }

      id = R.id.cl_tool_response;
      ConstraintLayout clToolResponse = ViewBindings.findChildViewById(rootView, id);
      if (clToolResponse == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_top_detail;
      ConstraintLayout clTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (clTopDetail == null) {
        break missingId;
      }

      id = R.id.et_tool_request;
      AppCompatEditText etToolRequest = ViewBindings.findChildViewById(rootView, id);
      if (etToolRequest == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_tools_vip;
      AppCompatImageView ivToolsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsVip == null) {
        break missingId;
      }

      id = R.id.lv_loading_anima;
      // The only field whose type comes from the Lottie library, so the layout must use that
      // library's view class for this id for the assignment's cast to succeed.
      LottieAnimationView lvLoadingAnima = ViewBindings.findChildViewById(rootView, id);
      if (lvLoadingAnima == null) {
        break missingId;
      }

      id = R.id.sv_edit;
      ScrollView svEdit = ViewBindings.findChildViewById(rootView, id);
      if (svEdit == null) {
        break missingId;
      }

      id = R.id.sv_tool_response;
      ScrollView svToolResponse = ViewBindings.findChildViewById(rootView, id);
      if (svToolResponse == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      AppCompatTextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_free_plan;
      AppCompatTextView tvFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePlan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tool_request;
      AppCompatTextView tvToolRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvToolRequest == null) {
        break missingId;
      }

      id = R.id.tv_tool_response;
      AppCompatTextView tvToolResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvToolResponse == null) {
        break missingId;
      }

      id = R.id.tv_tool_response_title;
      AppCompatTextView tvToolResponseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolResponseTitle == null) {
        break missingId;
      }

      id = R.id.tv_tools_detail_all;
      AppCompatTextView tvToolsDetailAll = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsDetailAll == null) {
        break missingId;
      }

      id = R.id.tv_tools_detail_des;
      AppCompatTextView tvToolsDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_tools_start;
      AppCompatTextView tvToolsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsStart == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view. bind can also be called directly with any
      // View, so a root that isn't a ConstraintLayout fails with ClassCastException at this cast.
      return new ActivityToolsDetailBinding((ConstraintLayout) rootView, clEdit,
          clToolDetailStart, clToolResponse, clTopBar, clTopDetail, etToolRequest, ivBack,
          ivCopy, ivToolsVip, lvLoadingAnima, svEdit, svToolResponse, tvCheckAll, tvFreePlan,
          tvTitle, tvTitle1, tvToolRequest, tvToolResponse, tvToolResponseTitle, tvToolsDetailAll,
          tvToolsDetailDes, tvToolsStart, vLine);
    }
    // Converts the integer id into its package, type and entry name, so the message shows which
    // layout id is missing instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
