/*
 * Binds the pay start screen to typed fields. The screen has pay option rows, price and label
 * texts, image and Lottie animation pairs, a video view, two guidelines and a nested loading
 * binding. bind is the only factory here. It looks up each required child by id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. Otherwise it passes everything to the private constructor. The root is stored as
 * both rootView and contentLayout, and the include_loading view is wrapped through
 * LoadingBinding.bind rather than kept as a raw view.
 */
package app.binding.pay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;
import com.sysalor.notes.utils.TextureVideoViewAdaptive;

public final class PayStartBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as contentLayout, because bind casts the root
     * once for each.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.bg_middel, the first id bind checks, so a layout lacking it is reported
     * before any other missing view.
     */
    @NonNull
    public final RelativeLayout bgMiddle;

    /**
     * Not looked up by id. bind assigns the root itself, so this always equals getRoot().
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * clPay2 to clPay4 come from cl_pay_2 to cl_pay_4. The numbered families clPay, ivSubHot,
     * lottieIvSubHot, tvPay and tvPrice share suffixes with their ids, but only tvPay and tvPrice
     * have a member numbered 1.
     */
    @NonNull
    public final RelativeLayout clPay2;

    @NonNull
    public final RelativeLayout clPay3;

    @NonNull
    public final RelativeLayout clPay4;

    /**
     * A ConstraintLayout child, distinct from the root even though the two share a type.
     */
    @NonNull
    public final ConstraintLayout clPayMulti;

    /**
     * Required like every other field: a layout without cl_start makes bind throw.
     */
    @NonNull
    public final RelativeLayout clStart;

    /**
     * The ConstraintLayout found under container_video. It is bound separately from videoHead;
     * both ids must be present.
     */
    @NonNull
    public final ConstraintLayout containerVideo;

    /**
     * Guidelines are bound like ordinary children, so removing guide_left or guide_right from the
     * layout makes bind throw, even if no code reads these fields.
     */
    @NonNull
    public final Guideline guideLeft;

    @NonNull
    public final Guideline guideRight;

    /**
     * Holds a LoadingBinding built from the include_loading view, not the view itself. Reach the
     * loading views through this nested binding.
     */
    @NonNull
    public final LoadingBinding includeLoading;

    /**
     * Each image field (arrow, continue, head, logo, sub hot 2 to 4) has a same-named
     * LottieAnimationView field. Both views of every pair must exist for bind to succeed.
     */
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

    /**
     * The text fields are all AppCompatTextView. Their ids differ only by suffix, so the
     * constructor call in bind must keep their order exactly.
     */
    @NonNull
    public final AppCompatTextView tvFreeTrialInfo;

    @NonNull
    public final AppCompatTextView tvLogoTips;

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
     * Typed as the app's own TextureVideoViewAdaptive. A different view class under video_head
     * makes bind fail with ClassCastException rather than NullPointerException.
     */
    @NonNull
    public final TextureVideoViewAdaptive videoHead;

    /**
     * The last id checked, so it is reported only when every earlier view is present.
     */
    @NonNull
    public final ConstraintLayout vipSubBottom;

    private PayStartBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bgMiddle,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout clPay2,
      @NonNull RelativeLayout clPay3, @NonNull RelativeLayout clPay4,
      @NonNull ConstraintLayout clPayMulti, @NonNull RelativeLayout clStart,
      @NonNull ConstraintLayout containerVideo, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull LoadingBinding includeLoading,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivContinue,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivSubHot2, @NonNull AppCompatImageView ivSubHot3,
      @NonNull AppCompatImageView ivSubHot4, @NonNull LottieAnimationView lottieArrow,
      @NonNull LottieAnimationView lottieContinue, @NonNull LottieAnimationView lottieHead,
      @NonNull LottieAnimationView lottieIvLogo, @NonNull LottieAnimationView lottieIvSubHot2,
      @NonNull LottieAnimationView lottieIvSubHot3,
      @NonNull LottieAnimationView lottieIvSubHot4, @NonNull AppCompatTextView tvFreeTrialInfo,
      @NonNull AppCompatTextView tvLogoTips, @NonNull AppCompatTextView tvPay1,
      @NonNull AppCompatTextView tvPay2, @NonNull AppCompatTextView tvPay3,
      @NonNull AppCompatTextView tvPay4, @NonNull AppCompatTextView tvPrice1,
      @NonNull AppCompatTextView tvPrice2, @NonNull AppCompatTextView tvPrice3,
      @NonNull AppCompatTextView tvPrice4, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStartDesc, @NonNull AppCompatTextView tvTips,
      @NonNull TextureVideoViewAdaptive videoHead, @NonNull ConstraintLayout vipSubBottom) {
        this.rootView = rootView;
        this.bgMiddle = bgMiddle;
        this.contentLayout = contentLayout;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayStartBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup. Swapping the two lines in any step would make
        // the error name the previous view instead of the missing one.
        missingId:
        {
            id = R.id.bg_middel;
            // findChildViewById is generic, so the cast to RelativeLayout happens at this
            // assignment. A view of the wrong type throws ClassCastException here.
            RelativeLayout bgMiddle = ViewBindings.findChildViewById(rootView, id);
            if (bgMiddle == null) {
                break missingId;
            }

            // The root cast comes after the bg_middel lookup. A non-ConstraintLayout root lacking
            // bg_middel gives the missing-view NullPointerException, while one that has it throws
            // ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

            // Guidelines are fetched by id like any view, because they are children of the
            // ConstraintLayout.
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

            // Fetched as a plain View, and only its presence is checked before it is handed to the
            // nested binding.
            id = R.id.include_loading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so LoadingBinding.bind is invoked even when a
            // later view such as iv_arrow turns out to be missing.
            LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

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

            // The ivSubHot lookups run in ascending order. If both iv_sub_hot_3 and iv_sub_hot_4
            // are missing, the message names iv_sub_hot_3.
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

            // All seven image lookups come before any Lottie lookup. With both iv_arrow and
            // lottie_arrow absent, the error names iv_arrow.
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

            // The text lookups start here: free-trial info, logo tips, tvPay1 to 4, tvPrice1 to 4,
            // then tvStart, tvStartDesc and tvTips.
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

            // tv_start is looked up separately from cl_start, and both must be present.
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

            // The generic lookup casts to TextureVideoViewAdaptive at this assignment.
            id = R.id.video_head;
            TextureVideoViewAdaptive videoHead = ViewBindings.findChildViewById(rootView, id);
            if (videoHead == null) {
                break missingId;
            }

            // Passing this check means every required id was found.
            id = R.id.vip_sub_bottom;
            ConstraintLayout vipSubBottom = ViewBindings.findChildViewById(rootView, id);
            if (vipSubBottom == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order. Many neighbours share the
            // type AppCompatTextView or LottieAnimationView, so a swapped pair would still compile
            // but bind the wrong views.
            return new PayStartBinding((ConstraintLayout) rootView, bgMiddle, contentLayout, clPay2,
                    clPay3, clPay4, clPayMulti, clStart, containerVideo, guideLeft, guideRight,
                    binding_includeLoading, ivArrow, ivContinue, ivHead, ivLogo, ivSubHot2,
                    ivSubHot3, ivSubHot4, lottieArrow, lottieContinue, lottieHead, lottieIvLogo,
                    lottieIvSubHot2, lottieIvSubHot3, lottieIvSubHot4, tvFreeTrialInfo,
                    tvLogoTips, tvPay1, tvPay2, tvPay3, tvPay4, tvPrice1, tvPrice2, tvPrice3,
                    tvPrice4, tvStart, tvStartDesc, tvTips, videoHead, vipSubBottom);
        }
        // id still holds the resource of the failing lookup. getResourceName turns it into the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
