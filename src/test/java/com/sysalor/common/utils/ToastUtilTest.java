package com.sysalor.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.sysalor.common.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilTest {

    @Test
    public void topToastsShowBelowTheTopOffset() {
        Context context = RuntimeEnvironment.getApplication();
        BaseContext.Companion.init(context);
        ToastUtil.shortTop("saved");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(context.getResources().getDimensionPixelSize(com.sysalor.common.R.dimen.x202), toast.getYOffset());
    }
}
