/*
 * Checks that FirebaseRemoteServiceWrap reads Remote Config through the app's service. A published
 * key comes back verbatim and an unset key reads as an empty string.
 */
package com.sysalor.router.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sysalor.router.service.remote.wrap.FirebaseRemoteServiceWrap;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceWrapTest {

    @Test
    public void wrapReachesTheAppsRemoteServiceAndMapsAnUnsetKeyToEmpty() {
        // The app's FirebaseRemoteService, as src/main/resources registers it, over Remote Config.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The values take effect only after fetchAndActivate. The wrap reads the activated value,
        // so the JSON string comes back unchanged.
        config.publishServerValues(Map.of("GPT_System", "{\"extend\":\"x\"}"));
        config.fetchAndActivate();
        try {
            assertEquals("{\"extend\":\"x\"}", FirebaseRemoteServiceWrap.INSTANCE.getString("GPT_System"));
            // "other" was never published, and the wrap maps it to "".
            assertEquals("", FirebaseRemoteServiceWrap.INSTANCE.getString("other"));
        } finally {
            // Later tests in this sandbox read the built-in prompts.
            config.publishServerValues(Map.of("GPT_System", ""));
            config.fetchAndActivate();
        }
    }
}
