package com.sysalor.notes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.sysalor.common.BaseContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BaseContext.Companion.init(context);
    }

    @Test
    public void installTimesTellAFirstInstallFromAnUpdate() {
        PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 1000L;
        assertEquals(AppUtil.INSTANCE.getFirstInstallTime(context), AppUtil.INSTANCE.getLastUpdateTime(context));
        info.lastUpdateTime = 2000L;
        assertNotEquals(AppUtil.INSTANCE.getFirstInstallTime(context), AppUtil.INSTANCE.getLastUpdateTime(context));
        assertTrue(AppUtil.INSTANCE.isMainProcess(context));
    }

    @Test
    public void prefixedIdsCarryTheAndroidId() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        assertEquals("jrxc_a1", AppUtil.INSTANCE.getPrefixedAndroidId());
        assertEquals(AppUtil.INSTANCE.getPrefixedAndroidId(), AppUtil.INSTANCE.getPrefixedSettingsId());
    }
}
