/*
 * Binds the fragment_home_tools layout, exposing its root ConstraintLayout and nineteen child
 * views as final fields: six ConstraintLayout groups, four images, a RecyclerView, six text views
 * and two plain Views. inflate creates the tree unattached, adds it to the parent only when asked,
 * and delegates to bind. bind checks the ids in a fixed order, stopping at the first one not
 * found, and constructs the binding only when all nineteen resolve. Callers therefore get either a
 * fully populated binding or an exception naming one missing id, never a partial one.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class FragmentHomeToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFreePlan;

  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final ConstraintLayout clToolsContent;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clTopType;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNoNetwork;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final RecyclerView rvHomeTools;

  @NonNull
  public final AppCompatTextView tvNoNetwork;

  @NonNull
  public final AppCompatTextView tvTimes;

  @NonNull
  public final AppCompatTextView tvTools;

  @NonNull
  public final AppCompatTextView tvToolsRetry;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeDes;

  /**
   * Typed as plain View, so the lookup for view_line accepts any view class. Only its presence is
   * checked.
   */
  @NonNull
  public final View viewLine;

  /**
   * Like viewLine, view_pop is accepted as any View subclass, and only its presence is checked.
   */
  @NonNull
  public final View viewPop;

  /**
   * Arguments are positional and must stay in the same order as the new call at the end of bind.
   * Swapping two of the same type, such as the ConstraintLayout parameters, would still compile
   * but bind fields to the wrong views.
   */
  private FragmentHomeToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFreePlan, @NonNull ConstraintLayout clNoNetwork,
      @NonNull ConstraintLayout clToolsContent, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clTopType, @NonNull ConstraintLayout clType,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivNoNetwork,
      @NonNull AppCompatImageView ivStar, @NonNull AppCompatImageView ivType,
      @NonNull RecyclerView rvHomeTools, @NonNull AppCompatTextView tvNoNetwork,
      @NonNull AppCompatTextView tvTimes, @NonNull AppCompatTextView tvTools,
      @NonNull AppCompatTextView tvToolsRetry, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvTypeDes, @NonNull View viewLine, @NonNull View viewPop) {
    this.rootView = rootView;
    this.clFreePlan = clFreePlan;
    this.clNoNetwork = clNoNetwork;
    this.clToolsContent = clToolsContent;
    this.clTopBar = clTopBar;
    this.clTopType = clTopType;
    this.clType = clType;
    this.ivClose = ivClose;
    this.ivNoNetwork = ivNoNetwork;
    this.ivStar = ivStar;
    this.ivType = ivType;
    this.rvHomeTools = rvHomeTools;
    this.tvNoNetwork = tvNoNetwork;
    this.tvTimes = tvTimes;
    this.tvTools = tvTools;
    this.tvToolsRetry = tvToolsRetry;
    this.tvType = tvType;
    this.tvTypeDes = tvTypeDes;
    this.viewLine = viewLine;
    this.viewPop = viewPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when a parent is given. The parent only shapes the
    // layout params, and the addView below is the sole attach step; it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order from cl_free_plan to view_pop. Each null check breaks out
    // with id still naming the failed view. For example, if tv_times were absent, the twelve ids
    // before it would be confirmed present, the six after it never checked, and tv_times reported.
    missingId: {
      id = R.id.cl_free_plan;
      ConstraintLayout clFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (clFreePlan == null) {
        break missingId;
      }

      id = R.id.cl_no_network;
      ConstraintLayout clNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clNoNetwork == null) {
        break missingId;
      }

      id = R.id.cl_tools_content;
      ConstraintLayout clToolsContent = ViewBindings.findChildViewById(rootView, id);
      if (clToolsContent == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_top_type;
      ConstraintLayout clTopType = ViewBindings.findChildViewById(rootView, id);
      if (clTopType == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      AppCompatImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The RecyclerView is returned as found. The binding sets nothing on it, so the caller must
      // supply its layout manager and adapter.
      id = R.id.rv_home_tools;
      RecyclerView rvHomeTools = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTools == null) {
        break missingId;
      }

      id = R.id.tv_no_network;
      AppCompatTextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_times;
      AppCompatTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      AppCompatTextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      id = R.id.tv_tools_retry;
      AppCompatTextView tvToolsRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsRetry == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_des;
      AppCompatTextView tvTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pop;
      View viewPop = ViewBindings.findChildViewById(rootView, id);
      if (viewPop == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHomeToolsBinding((ConstraintLayout) rootView, clFreePlan, clNoNetwork,
          clToolsContent, clTopBar, clTopType, clType, ivClose, ivNoNetwork, ivStar, ivType,
          rvHomeTools, tvNoNetwork, tvTimes, tvTools, tvToolsRetry, tvType, tvTypeDes, viewLine,
          viewPop);
    }
    // getResourceName maps the numeric id back to its package:id/entry name, so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
