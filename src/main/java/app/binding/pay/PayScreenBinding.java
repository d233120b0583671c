/*
 * Collects typed references to the required views of a payment screen rooted in a
 * NestedScrollView, including three product blocks, texts, links, guidelines, an auto-scrolling
 * list and an included loading layout wrapped in its own LoadingBinding. bind is the only way in:
 * it looks up each view by ID in a fixed order under the given root, stops at the first one
 * missing and throws with that ID's resource name. Only when every lookup succeeds does it call
 * the private constructor, which stores the references in final fields. The nested LoadingBinding
 * is built mid-walk, so a missing progress bar in the included layout also surfaces from this
 * bind.
 */
package app.binding.pay;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;
import com.sysalor.notes.view.loopreyclerview.AutoPollRecyclerView;
import com.william.gradient.GradientTextView;

public final class PayScreenBinding implements ViewBinding {
    /**
     * Root passed to bind, already cast to NestedScrollView; kept private and exposed only through
     * getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * Filled from the view with ID clMainPay; the field name differs from the ID, so search by the
     * ID when tracing it in the layout.
     */
    @NonNull
    public final ConstraintLayout mainPayLayout;
    @NonNull
    public final AppCompatTextView creditsRules;
    @NonNull
    public final ConstraintLayout firstProductLayout;
    @NonNull
    public final GradientTextView firstProductFreeTrial;
    @NonNull
    public final AppCompatTextView firstProductPrice;
    @NonNull
    public final LinearLayout firstProductTip;
    @NonNull
    public final AppCompatTextView firstProductTitle;
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final Guideline guideRight;
    /**
     * Not a raw view but a nested binding, built by LoadingBinding.bind on the view found under
     * include_loading; its progress bar is reached through this object, and its root is that
     * included view.
     */
    @NonNull
    public final LoadingBinding includeLoading;
    @NonNull
    public final LinearLayout llFirstProductTitle;
    @NonNull
    public final ConstraintLayout llLink;
    /**
     * Comes from ID llRoot, a view below the scroll view, not the binding's root; getRoot returns
     * the NestedScrollView instead.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llSecondProductTitle;
    @NonNull
    public final LinearLayout llThirdProductTitle;
    /**
     * Set from the same cast of the root view as the private rootView, so both refer to one
     * object; no separate lookup is made for it.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView privacyPolicy;
    @NonNull
    public final AutoPollRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout secondProductLayout;
    @NonNull
    public final GradientTextView secondProductFreeTrial;
    @NonNull
    public final AppCompatTextView secondProductPrice;
    @NonNull
    public final AppCompatTextView secondProductTitle;
    @NonNull
    public final AppCompatTextView separatorLine1;
    @NonNull
    public final AppCompatTextView separatorLine2;
    @NonNull
    public final AppCompatTextView termsOfUse;
    @NonNull
    public final ConstraintLayout thirdProductLayout;
    @NonNull
    public final GradientTextView thirdProductFreeTrial;
    @NonNull
    public final AppCompatTextView thirdProductPrice;
    @NonNull
    public final ConstraintLayout thirdProductRoot;
    @NonNull
    public final AppCompatTextView thirdProductTitle;
    @NonNull
    public final AppCompatTextView tvBestOff;
    /**
     * Holds the view found under ID tv_footer, passed in as the constructor parameter tvFooter.
     */
    @NonNull
    public final AppCompatTextView tv0;
    @NonNull
    public final AppCompatImageView tvLogo;
    @NonNull
    public final AppCompatTextView tvPay;
    @NonNull
    public final AppCompatTextView tvPointFirst;
    @NonNull
    public final AppCompatTextView tvPointSecond;
    /**
     * Looked up under ID tvPointThread, whose spelling differs from this field's name.
     */
    @NonNull
    public final AppCompatTextView tvPointThird;
    @NonNull
    public final AppCompatTextView tvProductDesc;
    @NonNull
    public final View viewTop;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it stores the
     * given references as they are, without checks, and several parameters map to fields with
     * other names (clMainPay to mainPayLayout, firstProduct to firstProductLayout, llRoot to
     * rootLayout, nestedScrollView to scrollView, tvFooter to tv0).
     */
    private PayScreenBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMainPay,
            @NonNull AppCompatTextView creditsRules, @NonNull ConstraintLayout firstProduct,
            @NonNull GradientTextView firstProductFreeTrial,
            @NonNull AppCompatTextView firstProductPrice,
            @NonNull LinearLayout firstProductTip,
            @NonNull AppCompatTextView firstProductTitle, @NonNull Guideline guideLeft,
            @NonNull Guideline guideRight, @NonNull LoadingBinding includeLoading,
            @NonNull LinearLayout llFirstProductTitle, @NonNull ConstraintLayout llLink,
            @NonNull LinearLayout llRoot, @NonNull LinearLayout llSecondProductTitle,
            @NonNull LinearLayout llThirdProductTitle,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull AppCompatTextView privacyPolicy, @NonNull AutoPollRecyclerView recyclerView,
            @NonNull ConstraintLayout secondProduct,
            @NonNull GradientTextView secondProductFreeTrial,
            @NonNull AppCompatTextView secondProductPrice,
            @NonNull AppCompatTextView secondProductTitle,
            @NonNull AppCompatTextView separatorLine1,
            @NonNull AppCompatTextView separatorLine2,
            @NonNull AppCompatTextView termsOfUse,
            @NonNull ConstraintLayout thirdProduct,
            @NonNull GradientTextView thirdProductFreeTrial,
            @NonNull AppCompatTextView thirdProductPrice,
            @NonNull ConstraintLayout thirdProductRoot,
            @NonNull AppCompatTextView thirdProductTitle, @NonNull AppCompatTextView tvBestOff,
            @NonNull AppCompatTextView tvFooter, @NonNull AppCompatImageView tvLogo,
            @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvPointFirst,
            @NonNull AppCompatTextView tvPointSecond, @NonNull AppCompatTextView tvPointThird,
            @NonNull AppCompatTextView tvProductDesc, @NonNull View viewTop) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.mainPayLayout = clMainPay;
        this.creditsRules = creditsRules;
        this.firstProductLayout = firstProduct;
        this.firstProductFreeTrial = firstProductFreeTrial;
        this.firstProductPrice = firstProductPrice;
        this.firstProductTip = firstProductTip;
        this.firstProductTitle = firstProductTitle;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.includeLoading = includeLoading;
        this.llFirstProductTitle = llFirstProductTitle;
        this.llLink = llLink;
        this.rootLayout = llRoot;
        this.llSecondProductTitle = llSecondProductTitle;
        this.llThirdProductTitle = llThirdProductTitle;
        this.scrollView = nestedScrollView;
        this.privacyPolicy = privacyPolicy;
        this.recyclerView = recyclerView;
        this.secondProductLayout = secondProduct;
        this.secondProductFreeTrial = secondProductFreeTrial;
        this.secondProductPrice = secondProductPrice;
        this.secondProductTitle = secondProductTitle;
        this.separatorLine1 = separatorLine1;
        this.separatorLine2 = separatorLine2;
        this.termsOfUse = termsOfUse;
        this.thirdProductLayout = thirdProduct;
        this.thirdProductFreeTrial = thirdProductFreeTrial;
        this.thirdProductPrice = thirdProductPrice;
        this.thirdProductRoot = thirdProductRoot;
        this.thirdProductTitle = thirdProductTitle;
        this.tvBestOff = tvBestOff;
        this.tv0 = tvFooter;
        this.tvLogo = tvLogo;
        this.tvPay = tvPay;
        this.tvPointFirst = tvPointFirst;
        this.tvPointSecond = tvPointSecond;
        this.tvPointThird = tvPointThird;
        this.tvProductDesc = tvProductDesc;
        this.viewTop = viewTop;
    }

    /**
     * This returns the same NestedScrollView that is stored in scrollView.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Expects the inflated root of this screen's layout. Each lookup goes through
     * ViewBindings.findChildViewById, which searches the views below rootView rather than rootView
     * itself, and its generic return is cast to the declared type on assignment, so a view of
     * another class under a matching ID fails with ClassCastException instead of the missing-view
     * error. Lookups run in the order written, so when several views are absent only the first one
     * is named.
     */
    @NonNull
    public static PayScreenBinding bind(@NonNull View rootView) {
        // Updated before every lookup; after a break it still names the lookup that failed, which
        // is what the code after the block reports.
        int id;
        // A labelled block used as an early exit: every failed lookup breaks out to the error path
        // below, while full success returns from inside the block, so the code after it runs only
        // on failure.
        missingId: {
            id = R.id.cl_content;
            // On a miss the local stays null and the break skips every later lookup, so none of
            // the remaining IDs are checked.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clMainPay;
            ConstraintLayout clMainPay = ViewBindings.findChildViewById(rootView, id);
            if (clMainPay == null) {
                break missingId;
            }

            id = R.id.creditsRules;
            AppCompatTextView creditsRules = ViewBindings.findChildViewById(rootView, id);
            if (creditsRules == null) {
                break missingId;
            }

            id = R.id.firstProduct;
            ConstraintLayout firstProduct = ViewBindings.findChildViewById(rootView, id);
            if (firstProduct == null) {
                break missingId;
            }

            id = R.id.firstProductFreeTrial;
            GradientTextView firstProductFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (firstProductFreeTrial == null) {
                break missingId;
            }

            id = R.id.firstProductPrice;
            AppCompatTextView firstProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (firstProductPrice == null) {
                break missingId;
            }

            id = R.id.first_product_tip;
            LinearLayout firstProductTip = ViewBindings.findChildViewById(rootView, id);
            if (firstProductTip == null) {
                break missingId;
            }

            id = R.id.first_product_title;
            AppCompatTextView firstProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstProductTitle == null) {
                break missingId;
            }

            id = R.id.guideLeft;
            Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
            if (guideLeft == null) {
                break missingId;
            }

            id = R.id.guideRight;
            Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
            if (guideRight == null) {
                break missingId;
            }

            // The included layout is found as a plain View because its root type is checked by
            // LoadingBinding.bind, not here.
            id = R.id.include_loading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // Runs before the remaining lookups; if the included layout lacks its progress bar or
            // its root is not a ConstraintLayout, the exception from LoadingBinding.bind leaves
            // this method at once, naming progress_bar rather than an ID of this screen, and later
            // views are never checked.
            LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

            id = R.id.llFirstProductTitle;
            LinearLayout llFirstProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (llFirstProductTitle == null) {
                break missingId;
            }

            id = R.id.llLink;
            ConstraintLayout llLink = ViewBindings.findChildViewById(rootView, id);
            if (llLink == null) {
                break missingId;
            }

            id = R.id.llRoot;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.llSecondProductTitle;
            LinearLayout llSecondProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (llSecondProductTitle == null) {
                break missingId;
            }

            id = R.id.llThirdProductTitle;
            LinearLayout llThirdProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (llThirdProductTitle == null) {
                break missingId;
            }

            // The root itself is cast here, part-way through the lookups, because
            // findChildViewById never returns rootView; a root of another class throws
            // ClassCastException at this point, before the later IDs are checked.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;

            id = R.id.privacyPolicy;
            AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            AutoPollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.secondProduct;
            ConstraintLayout secondProduct = ViewBindings.findChildViewById(rootView, id);
            if (secondProduct == null) {
                break missingId;
            }

            id = R.id.secondProductFreeTrial;
            GradientTextView secondProductFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (secondProductFreeTrial == null) {
                break missingId;
            }

            id = R.id.secondProductPrice;
            AppCompatTextView secondProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (secondProductPrice == null) {
                break missingId;
            }

            id = R.id.secondProductTitle;
            AppCompatTextView secondProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondProductTitle == null) {
                break missingId;
            }

            id = R.id.separatorLine1;
            AppCompatTextView separatorLine1 = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine1 == null) {
                break missingId;
            }

            id = R.id.separatorLine2;
            AppCompatTextView separatorLine2 = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine2 == null) {
                break missingId;
            }

            id = R.id.termsOfUse;
            AppCompatTextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUse == null) {
                break missingId;
            }

            id = R.id.thirdProduct;
            ConstraintLayout thirdProduct = ViewBindings.findChildViewById(rootView, id);
            if (thirdProduct == null) {
                break missingId;
            }

            id = R.id.thirdProductFreeTrial;
            GradientTextView thirdProductFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (thirdProductFreeTrial == null) {
                break missingId;
            }

            id = R.id.thirdProductPrice;
            AppCompatTextView thirdProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (thirdProductPrice == null) {
                break missingId;
            }

            id = R.id.thirdProductRoot;
            ConstraintLayout thirdProductRoot = ViewBindings.findChildViewById(rootView, id);
            if (thirdProductRoot == null) {
                break missingId;
            }

            id = R.id.thirdProductTitle;
            AppCompatTextView thirdProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdProductTitle == null) {
                break missingId;
            }

            id = R.id.tvBestOff;
            AppCompatTextView tvBestOff = ViewBindings.findChildViewById(rootView, id);
            if (tvBestOff == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            AppCompatTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvFooter == null) {
                break missingId;
            }

            id = R.id.tvLogo;
            AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvPointFirst;
            AppCompatTextView tvPointFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvPointFirst == null) {
                break missingId;
            }

            id = R.id.tv_point_second;
            AppCompatTextView tvPointSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvPointSecond == null) {
                break missingId;
            }

            id = R.id.tvPointThread;
            AppCompatTextView tvPointThird = ViewBindings.findChildViewById(rootView, id);
            if (tvPointThird == null) {
                break missingId;
            }

            id = R.id.tvProductDesc;
            AppCompatTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDesc == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every required view was found.
            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The root is cast again here to fill rootView, the same object already held in
            // nestedScrollView, so rootView and scrollView end up identical.
            return new PayScreenBinding((NestedScrollView) rootView, clContent, clMainPay,
                    creditsRules, firstProduct, firstProductFreeTrial, firstProductPrice,
                    firstProductTip, firstProductTitle, guideLeft, guideRight,
                    binding_includeLoading, llFirstProductTitle, llLink, llRoot,
                    llSecondProductTitle, llThirdProductTitle, nestedScrollView, privacyPolicy,
                    recyclerView, secondProduct, secondProductFreeTrial, secondProductPrice,
                    secondProductTitle, separatorLine1, separatorLine2, termsOfUse, thirdProduct,
                    thirdProductFreeTrial, thirdProductPrice, thirdProductRoot, thirdProductTitle,
                    tvBestOff, tvFooter, tvLogo, tvPay, tvPointFirst, tvPointSecond, tvPointThird,
                    tvProductDesc, viewTop);
        }
        // getResourceName turns the failing ID into its full name in the form package:id/entry,
        // for example ending in id/cl_content when the first lookup fails; if the ID has no
        // resource entry this call itself throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly bound screen;
        // the message carries the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
