package com.obsavel.libgeneral.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnToolLogTest {

    @Test
    public void categoriesAboveZeroAndTaggedCallsInDebugAreWritten() {
        ShadowLog.clear();
        EnToolLog.INSTANCE.d(LogCategory.LC_NONE, "dropped");
        EnToolLog.INSTANCE.d(LogCategory.LC_STORE_DATA, "kept");
        EnToolLog.INSTANCE.setDebug(false);
        EnToolLog.INSTANCE.d("PointsOrder", "quiet");
        EnToolLog.INSTANCE.setDebug(true);
        EnToolLog.INSTANCE.d("PointsOrder", "isVip2=true");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(2, logs.size());
        assertEquals("StoreData", logs.get(0).tag);
        assertTrue(logs.get(0).msg.endsWith("[kept]  "));
        assertTrue(logs.get(1).msg.endsWith("[PointsOrder]  [isVip2=true]  "));
    }
}
