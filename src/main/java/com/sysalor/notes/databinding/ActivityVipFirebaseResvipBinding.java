/*
 * Holds typed, final references to every view of the activity_vip_firebase_resvip layout, so
 * callers reach them as fields instead of doing their own ID lookups. The two inflate methods
 * build the view tree from that layout and pass its root to bind, which also works on a tree
 * inflated elsewhere. bind looks up each required view by ID in a fixed order. It stops at the
 * first ID it cannot find and throws a NullPointerException naming it, and only when every view is
 * found does it call the private constructor. The nested loading layout is wrapped in its own
 * LayoutViewLoadingBinding rather than exposed as a plain view.
 */
package com.sysalor.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;
import com.sysalor.notes.utils.TextureVideoViewAdaptive;

/**
 * Instances do not change after construction: every field is final and set once by the
 * constructor, which only bind calls, so each field is non-null whenever a binding exists.
 */
public final class ActivityVipFirebaseResvipBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is kept private, returned by getRoot, and is the same object
   * as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgMiddel;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RelativeLayout clPay2;

  @NonNull
  public final RelativeLayout clPay3;

  @NonNull
  public final RelativeLayout clPay4;

  @NonNull
  public final ConstraintLayout clPayMulti;

  @NonNull
  public final RelativeLayout clStart;

  @NonNull
  public final ConstraintLayout containerVideo;

  /**
   * Guidelines are invisible layout anchors; they are bound only because they carry IDs, yet bind
   * still fails if either one is absent.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * A child binding rather than a View; its own fields reach the views inside the included loading
   * layout.
   */
  @NonNull
  public final LayoutViewLoadingBinding includeLoading;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSubHot2;

  @NonNull
  public final AppCompatImageView ivSubHot3;

  @NonNull
  public final AppCompatImageView ivSubHot4;

  /**
   * Each Lottie view sits beside an image view of matching name (ivArrow and lottieArrow, ivLogo
   * and lottieIvLogo, and so on), and bind requires both views of every pair.
   */
  @NonNull
  public final LottieAnimationView lottieArrow;

  @NonNull
  public final LottieAnimationView lottieContinue;

  @NonNull
  public final LottieAnimationView lottieHead;

  @NonNull
  public final LottieAnimationView lottieIvLogo;

  @NonNull
  public final LottieAnimationView lottieIvSubHot2;

  @NonNull
  public final LottieAnimationView lottieIvSubHot3;

  @NonNull
  public final LottieAnimationView lottieIvSubHot4;

  @NonNull
  public final AppCompatTextView tvFreeTrialInfo;

  @NonNull
  public final AppCompatTextView tvLogoTips;

  /**
   * tvPay1 to tvPay4 and tvPrice1 to tvPrice4 are separate fields, not an array, so code that
   * updates them as a set has to name each one.
   */
  @NonNull
  public final AppCompatTextView tvPay1;

  @NonNull
  public final AppCompatTextView tvPay2;

  @NonNull
  public final AppCompatTextView tvPay3;

  @NonNull
  public final AppCompatTextView tvPay4;

  @NonNull
  public final AppCompatTextView tvPrice1;

  @NonNull
  public final AppCompatTextView tvPrice2;

  @NonNull
  public final AppCompatTextView tvPrice3;

  @NonNull
  public final AppCompatTextView tvPrice4;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartDesc;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Typed as the app's own TextureVideoViewAdaptive, so the view under video_head must be of that
   * class or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final TextureVideoViewAdaptive videoHead;

  @NonNull
  public final ConstraintLayout vipSubBottom;

  /**
   * Private, with one parameter per field in declaration order; bind passes the arguments by
   * position, so adding or reordering a view means changing the parameters, the assignments and
   * the call in bind together.
   */
  private ActivityVipFirebaseResvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bgMiddel, @NonNull ConstraintLayout clParent,
      @NonNull RelativeLayout clPay2, @NonNull RelativeLayout clPay3,
      @NonNull RelativeLayout clPay4, @NonNull ConstraintLayout clPayMulti,
      @NonNull RelativeLayout clStart, @NonNull ConstraintLayout containerVideo,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull LayoutViewLoadingBinding includeLoading, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivContinue, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivSubHot2,
      @NonNull AppCompatImageView ivSubHot3, @NonNull AppCompatImageView ivSubHot4,
      @NonNull LottieAnimationView lottieArrow, @NonNull LottieAnimationView lottieContinue,
      @NonNull LottieAnimationView lottieHead, @NonNull LottieAnimationView lottieIvLogo,
      @NonNull LottieAnimationView lottieIvSubHot2, @NonNull LottieAnimationView lottieIvSubHot3,
      @NonNull LottieAnimationView lottieIvSubHot4, @NonNull AppCompatTextView tvFreeTrialInfo,
      @NonNull AppCompatTextView tvLogoTips, @NonNull AppCompatTextView tvPay1,
      @NonNull AppCompatTextView tvPay2, @NonNull AppCompatTextView tvPay3,
      @NonNull AppCompatTextView tvPay4, @NonNull AppCompatTextView tvPrice1,
      @NonNull AppCompatTextView tvPrice2, @NonNull AppCompatTextView tvPrice3,
      @NonNull AppCompatTextView tvPrice4, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStartDesc, @NonNull AppCompatTextView tvTips,
      @NonNull TextureVideoViewAdaptive videoHead, @NonNull ConstraintLayout vipSubBottom) {
    this.rootView = rootView;
    this.bgMiddel = bgMiddel;
    this.clParent = clParent;
    this.clPay2 = clPay2;
    this.clPay3 = clPay3;
    this.clPay4 = clPay4;
    this.clPayMulti = clPayMulti;
    this.clStart = clStart;
    this.containerVideo = containerVideo;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.includeLoading = includeLoading;
    this.ivArrow = ivArrow;
    this.ivContinue = ivContinue;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivSubHot2 = ivSubHot2;
    this.ivSubHot3 = ivSubHot3;
    this.ivSubHot4 = ivSubHot4;
    this.lottieArrow = lottieArrow;
    this.lottieContinue = lottieContinue;
    this.lottieHead = lottieHead;
    this.lottieIvLogo = lottieIvLogo;
    this.lottieIvSubHot2 = lottieIvSubHot2;
    this.lottieIvSubHot3 = lottieIvSubHot3;
    this.lottieIvSubHot4 = lottieIvSubHot4;
    this.tvFreeTrialInfo = tvFreeTrialInfo;
    this.tvLogoTips = tvLogoTips;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvPay3 = tvPay3;
    this.tvPay4 = tvPay4;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
    this.tvTips = tvTips;
    this.videoHead = videoHead;
    this.vipSubBottom = vipSubBottom;
  }

  /**
   * Returns the root ConstraintLayout, the one view here that contains all the others.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root;
   * with no parent, LayoutInflater builds no layout params from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityVipFirebaseResvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root afterwards if asked, so bind
   * receives the root and not the parent. The parent is still passed so the root gets layout
   * params that suit it. Passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityVipFirebaseResvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_firebase_resvip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all the listed IDs; a root of
   * another type throws a ClassCastException at the clParent cast, but only after bg_middel has
   * been found.
   */
  @NonNull
  public static ActivityVipFirebaseResvipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id always
    // holds the ID of the lookup in progress. For example, if every view up to tv_pay_1 is found
    // but tv_pay_1 is not, id equals R.id.tv_pay_1 at the break and the lookups for tv_pay_2
    // onward never run.
    missingId: {
      id = R.id.bg_middel;
      // findChildViewById is generic, so this assignment casts the found view to RelativeLayout; a
      // view of another class under this ID throws a ClassCastException instead of breaking out.
      RelativeLayout bgMiddel = ViewBindings.findChildViewById(rootView, id);
      if (bgMiddel == null) {
        break missingId;
      }

      // The root itself serves as clParent, so no lookup or null check is needed; this cast throws
      // a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_pay_2;
      RelativeLayout clPay2 = ViewBindings.findChildViewById(rootView, id);
      if (clPay2 == null) {
        break missingId;
      }

      id = R.id.cl_pay_3;
      RelativeLayout clPay3 = ViewBindings.findChildViewById(rootView, id);
      if (clPay3 == null) {
        break missingId;
      }

      id = R.id.cl_pay_4;
      RelativeLayout clPay4 = ViewBindings.findChildViewById(rootView, id);
      if (clPay4 == null) {
        break missingId;
      }

      id = R.id.cl_pay_multi;
      ConstraintLayout clPayMulti = ViewBindings.findChildViewById(rootView, id);
      if (clPayMulti == null) {
        break missingId;
      }

      id = R.id.cl_start;
      RelativeLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.container_video;
      ConstraintLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Looked up as a plain View because the nested binding, not this class, knows the types
      // inside the included layout.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutViewLoadingBinding.bind never receives null
      // from here.
      LayoutViewLoadingBinding binding_includeLoading = LayoutViewLoadingBinding.bind(includeLoading);

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      AppCompatImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_2;
      AppCompatImageView ivSubHot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot2 == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_3;
      AppCompatImageView ivSubHot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot3 == null) {
        break missingId;
      }

      id = R.id.iv_sub_hot_4;
      AppCompatImageView ivSubHot4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHot4 == null) {
        break missingId;
      }

      id = R.id.lottie_arrow;
      LottieAnimationView lottieArrow = ViewBindings.findChildViewById(rootView, id);
      if (lottieArrow == null) {
        break missingId;
      }

      id = R.id.lottie_continue;
      LottieAnimationView lottieContinue = ViewBindings.findChildViewById(rootView, id);
      if (lottieContinue == null) {
        break missingId;
      }

      id = R.id.lottie_head;
      LottieAnimationView lottieHead = ViewBindings.findChildViewById(rootView, id);
      if (lottieHead == null) {
        break missingId;
      }

      id = R.id.lottie_iv_logo;
      LottieAnimationView lottieIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (lottieIvLogo == null) {
        break missingId;
      }

      id = R.id.lottie_iv_sub_hot_2;
      LottieAnimationView lottieIvSubHot2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieIvSubHot2 == null) {
        break missingId;
      }

      id = R.id.lottie_iv_sub_hot_3;
      LottieAnimationView lottieIvSubHot3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieIvSubHot3 == null) {
        break missingId;
      }

      id = R.id.lottie_iv_sub_hot_4;
      LottieAnimationView lottieIvSubHot4 = ViewBindings.findChildViewById(rootView, id);
      if (lottieIvSubHot4 == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_info;
      AppCompatTextView tvFreeTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialInfo == null) {
        break missingId;
      }

      id = R.id.tv_logo_tips;
      AppCompatTextView tvLogoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_1;
      AppCompatTextView tvPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay1 == null) {
        break missingId;
      }

      id = R.id.tv_pay_2;
      AppCompatTextView tvPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_3;
      AppCompatTextView tvPay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay3 == null) {
        break missingId;
      }

      id = R.id.tv_pay_4;
      AppCompatTextView tvPay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay4 == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      AppCompatTextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      AppCompatTextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      AppCompatTextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_price_4;
      AppCompatTextView tvPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      AppCompatTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The order of these lookups only decides which ID the exception reports when several views
      // are absent.
      id = R.id.video_head;
      TextureVideoViewAdaptive videoHead = ViewBindings.findChildViewById(rootView, id);
      if (videoHead == null) {
        break missingId;
      }

      id = R.id.vip_sub_bottom;
      ConstraintLayout vipSubBottom = ViewBindings.findChildViewById(rootView, id);
      if (vipSubBottom == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast again for the private
      // rootView field, and the arguments must follow the constructor's parameter order exactly.
      return new ActivityVipFirebaseResvipBinding((ConstraintLayout) rootView, bgMiddel, clParent,
          clPay2, clPay3, clPay4, clPayMulti, clStart, containerVideo, guideLeft, guideRight,
          binding_includeLoading, ivArrow, ivContinue, ivHead, ivLogo, ivSubHot2, ivSubHot3,
          ivSubHot4, lottieArrow, lottieContinue, lottieHead, lottieIvLogo, lottieIvSubHot2,
          lottieIvSubHot3, lottieIvSubHot4, tvFreeTrialInfo, tvLogoTips, tvPay1, tvPay2, tvPay3,
          tvPay4, tvPrice1, tvPrice2, tvPrice3, tvPrice4, tvStart, tvStartDesc, tvTips, videoHead,
          vipSubBottom);
    }
    // This is reached only through a break, so id is the first ID not found. getResourceName turns
    // the integer into a readable package-qualified name, such as "com.sysalor.notes:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
