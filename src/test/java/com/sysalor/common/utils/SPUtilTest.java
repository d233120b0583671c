package com.sysalor.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sysalor.common.BaseContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BaseContext.Companion.init(context);
    }

    @Test
    public void valuesLandInTheGptNotesFileAndEmptyKeysFallBack() {
        SPUtil.setSP("count", 3);
        SPUtil.setSP("name", "note");
        assertEquals(3, context.getSharedPreferences("GPT Notes", Context.MODE_PRIVATE).getInt("count", 0));
        assertEquals(3, SPUtil.getSP("count", 0));
        assertEquals("note", SPUtil.getSP("name", ""));
        SPUtil.setSP("", 9);
        assertEquals(7, SPUtil.getSP("", 7));
        SPUtil.removeSP("count");
        assertEquals(5, SPUtil.getSP("count", 5));
    }
}
