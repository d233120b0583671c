/*
 * Writes a VIP_firstopen_UI.json into SubResManager's resource folder and clears SubResManager's
 * static cache. It then adds VipFirebaseFragment to a bare FragmentActivity and checks the text
 * colours, the divider and the mask gradient. The styling arrives after the fragment is shown, so
 * the test idles the main looper until the continue text turns red.
 */
package com.sysalor.notes.mvvm.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.subres.SubResManager;
import com.sysalor.common.BaseContext;
import com.sysalor.notes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote-styled VIP page takes its colours and gradients from SubResManager's config. */
@RunWith(RobolectricTestRunner.class)
public class VipFirebaseFragmentTest {

    @Test
    public void remotePageIsStyledFromTheDownloadedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // BaseContext is initialised with the application before SubResManager and the fragment
        // are used.
        BaseContext.Companion.init(context);
        File dir = new File(SubResManager.INSTANCE.getSubResPath(context, ""));
        // mkdirs returns false when the folder already exists; the result is ignored either way.
        dir.mkdirs();
        // Complete enough for the product tiles too, which are styled when the billing stand-in sells products.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "VIP_firstopen_UI.json"))) {
            // Colours are six-digit hex with no alpha. The asserts below expect FF0000 to read as
            // opaque Color.RED and 0000FF as Color.BLUE, and mask_area's two colours to become the
            // gradient's, in order.
            out.write(("{\"continue_text_color\":\"FF0000\",\"description_text_color\":\"0000FF\","
                    + "\"selected_text_color\":\"00FF00\",\"selected_frame_color\":\"00FF00\","
                    + "\"text_color\":\"light\",\"mask_area\":\"FF0000-0000FF,90\"}").getBytes(StandardCharsets.UTF_8));
        }
        // cachedSubRes is static; nulling it makes SubResManager read the file just written rather
        // than a config cached by an earlier test.
        Field cache = SubResManager.class.getDeclaredField("cachedSubRes");
        cache.setAccessible(true);
        cache.set(null, null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipFirebaseFragment fragment = VipFirebaseFragment.Companion.newInstance(101001);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        TextView tvContinue = root.findViewById(R.id.tv_continue);
        // Waits up to 10 s of real time, idling the main looper every 20 ms; a timeout shows as
        // the first assert failing.
        long end = System.currentTimeMillis() + 10_000;
        while (tvContinue.getCurrentTextColor() != Color.RED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Color.RED, tvContinue.getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) root.findViewById(R.id.tv_description)).getCurrentTextColor());
        // The divider's background must be a plain ColorDrawable in white.
        assertEquals(Color.WHITE, ((ColorDrawable) root.findViewById(R.id.divider).getBackground()).getColor());
        GradientDrawable mask = (GradientDrawable) root.findViewById(R.id.mask_view).getBackground();
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, mask.getColors());
    }
}
