/*
 * Looks up every view of an already inflated subscription-page layout once and keeps them in
 * public final fields, so the fragment reaches each view without findViewById. bind is the only
 * way in: it hands the root to the private constructor, which casts it to ConstraintLayout and
 * resolves each field through find in the order written. find turns an absent id into an exception
 * at bind time rather than a null field later. The included loading layout is bound by its own
 * LoadingBinding. Nothing is inflated or attached here.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.pay.LoadingBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.notes.R;
import com.sysalor.notes.utils.TextureVideoViewAdaptive;

/**
 * View binding of layout activity_vip_firebase_resvip for VipFirebaseFragment, the subscription
 * page styled from the downloaded SubRes files. bind throws a NullPointerException naming the first
 * required id that the layout lacks.
 */
public final class VipFirebaseBinding implements ViewBinding {
    /**
     * The root passed to bind, which getRoot returns; the constructor's cast fails with
     * ClassCastException when the layout's root is another view type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Binding of the layout included under id include_loading, built from that child view rather
     * than from this root.
     */
    @NonNull
    public final LoadingBinding layoutLoading;
    @NonNull
    public final View bgLower;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final View clPay2;
    @NonNull
    public final View clPay3;
    @NonNull
    public final View clPay4;
    @NonNull
    public final View clStart;
    @NonNull
    public final View divider;
    @NonNull
    public final Group groupPay;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivContinue;
    @NonNull
    public final AppCompatImageView ivHead;
    @NonNull
    public final AppCompatImageView ivSubHot2;
    @NonNull
    public final AppCompatImageView ivSubHot3;
    @NonNull
    public final AppCompatImageView ivSubHot4;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final LottieAnimationView lottieArrow;
    @NonNull
    public final LottieAnimationView lottieContinue;
    @NonNull
    public final LottieAnimationView lottieHead;
    @NonNull
    public final LottieAnimationView lottieSubHot2;
    @NonNull
    public final LottieAnimationView lottieSubHot3;
    @NonNull
    public final LottieAnimationView lottieSubHot4;
    @NonNull
    public final LottieAnimationView lottieTitle;
    @NonNull
    public final View maskView;
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView tvDesFirst;
    @NonNull
    public final AppCompatTextView tvDesSecond;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final AppCompatTextView tvPrice2;
    @NonNull
    public final AppCompatTextView tvPrice3;
    @NonNull
    public final AppCompatTextView tvPrice4;
    @NonNull
    public final AppCompatTextView tvSinglePrice;
    @NonNull
    public final AppCompatTextView tvSingleTitle;
    /**
     * tvTitle2 to tvTitle4 are read from ids tv_pay_2 to tv_pay_4, and the lottieSubHot fields
     * from the lottie_iv_sub_hot ids, so these field names do not follow their ids.
     */
    @NonNull
    public final AppCompatTextView tvTitle2;
    @NonNull
    public final AppCompatTextView tvTitle3;
    @NonNull
    public final AppCompatTextView tvTitle4;
    @NonNull
    public final TextureVideoViewAdaptive videoHead;

    private VipFirebaseBinding(@NonNull View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        // This lookup runs before all the others, so a missing include_loading is the first
        // failure reported.
        layoutLoading = LoadingBinding.bind(find(rootView, R.id.include_loading));
        bgLower = find(rootView, R.id.bg_lower);
        clHead = find(rootView, R.id.cl_head);
        clPay2 = find(rootView, R.id.cl_pay_2);
        clPay3 = find(rootView, R.id.cl_pay_3);
        clPay4 = find(rootView, R.id.cl_pay_4);
        clStart = find(rootView, R.id.cl_start);
        divider = find(rootView, R.id.divider);
        groupPay = find(rootView, R.id.group_pay);
        ivArrow = find(rootView, R.id.iv_arrow);
        ivContinue = find(rootView, R.id.iv_continue);
        ivHead = find(rootView, R.id.iv_head);
        ivSubHot2 = find(rootView, R.id.iv_sub_hot_2);
        ivSubHot3 = find(rootView, R.id.iv_sub_hot_3);
        ivSubHot4 = find(rootView, R.id.iv_sub_hot_4);
        ivTitle = find(rootView, R.id.iv_title);
        lottieArrow = find(rootView, R.id.lottie_arrow);
        lottieContinue = find(rootView, R.id.lottie_continue);
        lottieHead = find(rootView, R.id.lottie_head);
        lottieSubHot2 = find(rootView, R.id.lottie_iv_sub_hot_2);
        lottieSubHot3 = find(rootView, R.id.lottie_iv_sub_hot_3);
        lottieSubHot4 = find(rootView, R.id.lottie_iv_sub_hot_4);
        lottieTitle = find(rootView, R.id.lottie_title);
        maskView = find(rootView, R.id.mask_view);
        tvContinue = find(rootView, R.id.tv_continue);
        tvDesFirst = find(rootView, R.id.tv_des_first);
        tvDesSecond = find(rootView, R.id.tv_des_second);
        tvDescription = find(rootView, R.id.tv_description);
        tvHint = find(rootView, R.id.tv_hint);
        tvPrice2 = find(rootView, R.id.tv_price_2);
        tvPrice3 = find(rootView, R.id.tv_price_3);
        tvPrice4 = find(rootView, R.id.tv_price_4);
        tvSinglePrice = find(rootView, R.id.tv_single_price);
        tvSingleTitle = find(rootView, R.id.tv_single_title);
        tvTitle2 = find(rootView, R.id.tv_pay_2);
        tvTitle3 = find(rootView, R.id.tv_pay_3);
        tvTitle4 = find(rootView, R.id.tv_pay_4);
        videoHead = find(rootView, R.id.video_head);
    }

    /**
     * T is taken from the field being assigned, and the lookup only checks for null: a view found
     * under the id but of another class passes here and fails with ClassCastException where the
     * constructor stores it.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/name form of the id, so the message
            // names the id rather than its number.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view already inflated from this layout and builds a new binding on each call;
     * nothing is cached.
     */
    @NonNull
    public static VipFirebaseBinding bind(@NonNull View rootView) {
        return new VipFirebaseBinding(rootView);
    }
}
