package com.sysalor.router.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.sysalor.router.service.remote.FirebaseRemoteService;
import com.sysalor.router.service.remote.wrap.FirebaseRemoteServiceWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceWrapTest {

    /** Registered in src/test/resources/META-INF/services, as the app registers its implementations. */
    public static class RemoteValues implements FirebaseRemoteService {
        @Override public String getString(String key) {
            return key.equals("GPT_System") ? "{\"extend\":\"x\"}" : null;
        }

        @Override public void init(Context context) {
        }
    }

    @Test
    public void wrapReachesTheRegisteredServiceAndMapsNullToEmpty() {
        assertEquals("{\"extend\":\"x\"}", FirebaseRemoteServiceWrap.INSTANCE.getString("GPT_System"));
        assertEquals("", FirebaseRemoteServiceWrap.INSTANCE.getString("other"));
    }
}
