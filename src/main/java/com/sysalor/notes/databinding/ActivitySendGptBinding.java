/*
 * Holds the views of the activity_send_gpt layout as typed fields. A caller gets an instance from
 * inflate, which inflates the layout and hands its root to bind, or by passing an already inflated
 * root to bind directly. bind looks up thirty-one child views by ID in a fixed order and throws as
 * soon as one is missing, so a returned binding has every field set. All fields are final and
 * assigned once in the private constructor.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;

public final class ActivitySendGptBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot and never looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_result_copy; each public field maps to the ID whose snake_case name
   * matches it, and bind fills the fields in declaration order.
   */
  @NonNull
  public final AppCompatButton btnResultCopy;

  @NonNull
  public final AppCompatButton btnResultCreate;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * A ConstraintLayout Barrier only positions other views and draws nothing itself, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier clBottomBarrier;

  @NonNull
  public final ConstraintLayout clBottomTop;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clSendingBottom;

  /**
   * Typed as a plain EditText, while the buttons, images and texts here use AppCompat classes; the
   * field type must agree with the type inferred at its findChildViewById call in bind.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final AppCompatImageButton ibClear;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageButton ibResultClose;

  @NonNull
  public final AppCompatImageButton ibResultMore;

  @NonNull
  public final AppCompatImageButton ibSend;

  @NonNull
  public final AppCompatImageButton ibSendingClose;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final LinearLayout llVip;

  /**
   * LottieAnimationView comes from the Lottie library, so this binding needs that dependency at
   * compile time and at run time.
   */
  @NonNull
  public final LottieAnimationView lottieSending;

  /**
   * No adapter or layout manager is set here; the caller must supply both before the list shows
   * any items.
   */
  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final ScrollView slResult;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvSending;

  @NonNull
  public final AppCompatTextView tvUpgrade;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vShadow2;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSendingBottom;

  /**
   * Private, so bind is the only way to build one. Arguments arrive in field order and are stored
   * without checks, because bind has already rejected every null.
   */
  private ActivitySendGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnResultCopy, @NonNull AppCompatButton btnResultCreate,
      @NonNull ConstraintLayout clBottom, @NonNull Barrier clBottomBarrier,
      @NonNull ConstraintLayout clBottomTop, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clResult, @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout clSendingBottom, @NonNull EditText etContent,
      @NonNull FrameLayout flVip, @NonNull AppCompatImageButton ibClear,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageButton ibResultClose,
      @NonNull AppCompatImageButton ibResultMore, @NonNull AppCompatImageButton ibSend,
      @NonNull AppCompatImageButton ibSendingClose, @NonNull AppCompatImageView ivContent,
      @NonNull LinearLayout llVip, @NonNull LottieAnimationView lottieSending,
      @NonNull RecyclerView rvBottom, @NonNull ScrollView slResult,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvSending, @NonNull AppCompatTextView tvUpgrade,
      @NonNull AppCompatTextView tvVip, @NonNull View vShadow, @NonNull View vShadow2,
      @NonNull View viewBottom, @NonNull View viewSendingBottom) {
    this.rootView = rootView;
    this.btnResultCopy = btnResultCopy;
    this.btnResultCreate = btnResultCreate;
    this.clBottom = clBottom;
    this.clBottomBarrier = clBottomBarrier;
    this.clBottomTop = clBottomTop;
    this.clContent = clContent;
    this.clResult = clResult;
    this.clSend = clSend;
    this.clSendingBottom = clSendingBottom;
    this.etContent = etContent;
    this.flVip = flVip;
    this.ibClear = ibClear;
    this.ibClose = ibClose;
    this.ibResultClose = ibResultClose;
    this.ibResultMore = ibResultMore;
    this.ibSend = ibSend;
    this.ibSendingClose = ibSendingClose;
    this.ivContent = ivContent;
    this.llVip = llVip;
    this.lottieSending = lottieSending;
    this.rvBottom = rvBottom;
    this.slResult = slResult;
    this.tvContent = tvContent;
    this.tvResult = tvResult;
    this.tvSending = tvSending;
    this.tvUpgrade = tvUpgrade;
    this.tvVip = tvVip;
    this.vShadow = vShadow;
    this.vShadow2 = vShadow2;
    this.viewBottom = viewBottom;
    this.viewSendingBottom = viewSendingBottom;
  }

  /**
   * Returns the same root on every call; this is the view a caller passes to setContentView or
   * adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout width and height attributes produce no
   * LayoutParams until the view is attached somewhere.
   */
  @NonNull
  public static ActivitySendGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build LayoutParams, and the view is added afterwards, so bind receives the inflated root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_send_gpt, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so true must come
    // with a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id and then searches. A null result breaks out of the
   * labeled block and skips the constructor call, and the code after the block turns id into a
   * resource name for the error. With all views present, the return inside the block is reached
   * and the code after it never runs.
   */
  @NonNull
  public static ActivitySendGptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // missingId labels a block, not a loop; break missingId jumps to the first statement after its
    // closing brace.
    missingId: {
      id = R.id.btn_result_copy;
      // findChildViewById returns null when no view under rootView carries the ID, and that is the
      // only case that leaves the block early.
      AppCompatButton btnResultCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnResultCopy == null) {
        break missingId;
      }

      id = R.id.btn_result_create;
      AppCompatButton btnResultCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnResultCreate == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_bottom_barrier;
      Barrier clBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBarrier == null) {
        break missingId;
      }

      id = R.id.cl_bottom_top;
      ConstraintLayout clBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTop == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.cl_send;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.cl_sending_bottom;
      ConstraintLayout clSendingBottom = ViewBindings.findChildViewById(rootView, id);
      if (clSendingBottom == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      AppCompatImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_result_close;
      AppCompatImageButton ibResultClose = ViewBindings.findChildViewById(rootView, id);
      if (ibResultClose == null) {
        break missingId;
      }

      id = R.id.ib_result_more;
      AppCompatImageButton ibResultMore = ViewBindings.findChildViewById(rootView, id);
      if (ibResultMore == null) {
        break missingId;
      }

      // For example, if the layout lacks ib_send, the fifteen earlier lookups succeed, id stays
      // R.id.ib_send and the break fires. The thrown message then ends with that ID's resource
      // name in package:type/entry form, ending in id/ib_send.
      id = R.id.ib_send;
      AppCompatImageButton ibSend = ViewBindings.findChildViewById(rootView, id);
      if (ibSend == null) {
        break missingId;
      }

      id = R.id.ib_sending_close;
      AppCompatImageButton ibSendingClose = ViewBindings.findChildViewById(rootView, id);
      if (ibSendingClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.lottie_sending;
      LottieAnimationView lottieSending = ViewBindings.findChildViewById(rootView, id);
      if (lottieSending == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.sl_result;
      ScrollView slResult = ViewBindings.findChildViewById(rootView, id);
      if (slResult == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_sending;
      AppCompatTextView tvSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSending == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppCompatTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      AppCompatTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_shadow2;
      View vShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vShadow2 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_sending_bottom;
      View viewSendingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSendingBottom == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a root of another type throws
      // ClassCastException after all thirty-one lookups have passed.
      return new ActivitySendGptBinding((ConstraintLayout) rootView, btnResultCopy,
          btnResultCreate, clBottom, clBottomBarrier, clBottomTop, clContent, clResult, clSend,
          clSendingBottom, etContent, flVip, ibClear, ibClose, ibResultClose, ibResultMore, ibSend,
          ibSendingClose, ivContent, llVip, lottieSending, rvBottom, slResult, tvContent, tvResult,
          tvSending, tvUpgrade, tvVip, vShadow, vShadow2, viewBottom, viewSendingBottom);
    }
    // Reached only through a break. Reusing the name missingId for a local String is legal because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
