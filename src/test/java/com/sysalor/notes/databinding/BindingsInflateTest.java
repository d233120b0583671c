/*
 * Inflates view bindings under the app theme and checks that each one exposes every view it
 * declares. One test calls each binding's static inflate(LayoutInflater) by reflection. Another
 * inflates three layouts and passes their roots to the bind-only bindings. assertViews then walks
 * each binding's public instance fields, recursing into nested bindings, and requires every field
 * to be non-null and either a View or a ViewBinding. A separate test loads two raw Lottie
 * animations synchronously.
 */
package com.sysalor.notes.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieCompositionFactory;
import com.sysalor.notes.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.pay.ActivityFileOverlayTipsBinding;
import databinding.ActivityHelpFeedbackBinding;
import app.binding.pay.HelpFeedBinding;
import app.binding.pay.PayScreenBinding;
import app.binding.pay.PayStartBinding;
import app.binding.pay.VipFreeTrialBinding;
import app.binding.pay.VipHeaderBinding;
import app.binding.pay.VipMainBinding;
import app.binding.pay.VipPayRedeemBinding;
import app.binding.pay.VipPromotionBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Layouts are inflated under R.style.AppTheme instead of the bare application context, so
        // the theme attributes they reference can resolve.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /** Each binding with an inflate() finds every view it binds in its layout, with the class it casts to. */
    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // A binding class is covered once it is listed here; each listed class needs a public
        // static inflate(LayoutInflater).
        Class<?>[] bindings = {
                ActivityHelpFeedbackBinding.class, ActivitySendGptBinding.class, ActivityToolsBinding.class,
                ActivityToolsDetailBinding.class, ActivityVipFirebaseResvipBinding.class, ActivityVipFreeTrialBinding.class,
                ActivityVipMainBinding.class, ActivityVipPayRedeemBinding.class, ActivityVipPromotionBinding.class,
                FragmentHomeToolsBinding.class, FragmentHomeToolsSkeletonBinding.class, FragmentVipPromotionBinding.class,
                FragmentVipSubInfoBinding.class, FragmentVipUserInfoBinding.class, LayoutFloatingBinding.class,
                LayoutNativeAd2Binding.class, LayoutNativeAd3Binding.class, LayoutNativeAdBinding.class,
                LayoutOptNoticeBinding.class, LayoutViewLoadingBinding.class, PopFloatSendGptResultMoreBinding.class,
                PopToolsTypeBinding.class, RewardAdDialogBinding.class, RvItemSendGptTipBinding.class,
                RvItemToolDes1Binding.class, RvItemToolDes2Binding.class, RvItemToolDesDefaultBinding.class,
                RvItemToolPopTypeBinding.class, RvItemToolTitleBinding.class, RvItemToolVipBinding.class,
                ActivityFileOverlayTipsBinding.class, HelpFeedBinding.class, VipFreeTrialBinding.class,
                VipMainBinding.class, VipPayRedeemBinding.class, VipPromotionBinding.class};
        for (Class<?> c : bindings) {
            // getMethod throws NoSuchMethodException for a class without that one-argument
            // inflate, and invoke(null, …) calls it as a static method.
            assertViews((ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
        }
    }

    /** The bind-only bindings take the layouts their fragments inflate; their loading include binds too. */
    @Test
    public void bindOnlyBindingsBindTheirFragmentsLayouts() throws Exception {
        // Each layout is inflated with no parent, and bind is then given the root view.
        assertViews(PayScreenBinding.bind(inflater.inflate(R.layout.fragment_vip_sub_info_new, null)));
        assertViews(PayStartBinding.bind(inflater.inflate(R.layout.activity_vip_firebase_resvip, null)));
        assertViews(VipHeaderBinding.bind(inflater.inflate(R.layout.fragment_vip_user_info, null)));
    }

    /** The arrow animations the tool rows play are Lottie compositions that load. */
    @Test
    public void lottieRawFilesLoad() {
        for (int raw : new int[] {R.raw.anime_home_ic_go, R.raw.anime_home_ic_go_ar}) {
            // getValue is null when a raw file fails to parse as a composition.
            assertNotNull(LottieCompositionFactory.fromRawResSync(RuntimeEnvironment.getApplication(), raw).getValue());
        }
    }

    private static void assertViews(ViewBinding binding) throws IllegalAccessException {
        assertNotNull(binding.getRoot());
        // getFields returns only public fields, which is how view bindings expose their views.
        for (Field f : binding.getClass().getFields()) {
            // Static fields are skipped, so that only per-instance view references are checked.
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object v = f.get(binding);
            // The class and field name become the failure message, which shows which view is
            // missing.
            String name = binding.getClass().getSimpleName() + "." + f.getName();
            assertNotNull(name, v);
            assertTrue(name, v instanceof View || v instanceof ViewBinding);
            // A nested binding from an include is checked in the same way, down to any depth.
            if (v instanceof ViewBinding) assertViews((ViewBinding) v);
        }
    }
}
