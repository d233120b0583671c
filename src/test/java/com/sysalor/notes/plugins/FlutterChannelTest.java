/*
 * Checks two plugins on a bare FlutterEngine backed by the plain Application, without App or
 * MainActivity. The 3DES test encrypts through 3des_plugin and decrypts the reply bytes with the
 * JDK's DESede cipher under the padded key. It also checks that an unknown method and an unknown
 * channel each answer notImplemented. The route test calls RoutePlugin from the native side and
 * reads the single call it sends to Dart from the messenger's record.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterChannelTest {

    @Test
    public void tripleDesEncryptsWithTheKeyPaddedTo24Bytes() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new TripleDesPlugin());
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();

        // The argument is a plain string, and the reply value is the raw cipher text as a byte
        // array.
        Replies reply = Replies.call(messenger, "3des_plugin", "3des_encrypt", "hello notes");
        // Base64 of the key is 20 characters, padded with X to the 24 that 3DES takes.
        Cipher cipher = Cipher.getInstance("DESede");
        // A DESede cipher named without a mode uses the JDK's default mode and padding (ECB with
        // PKCS5), so doFinal only succeeds if the plugin encrypted the same way.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("WU3CEb6wEGIOB4dHES==EKLJ".getBytes(), "DESede"));
        assertArrayEquals("hello notes".getBytes(StandardCharsets.UTF_8), cipher.doFinal((byte[]) reply.value));

        // An unknown method on a registered channel and any method on an unregistered channel both
        // end as notImplemented.
        assertTrue(Replies.call(messenger, "3des_plugin", "decrypt", "x").notImplemented);
        assertTrue(Replies.call(messenger, "no_such_plugin", "any", null).notImplemented);
    }

    @Test
    public void routeResultReachesDart() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        RoutePlugin plugin = new RoutePlugin();
        engine.getPlugins().add(plugin);

        // routeFlutter is called on the native side; instead of answering a call, it starts one
        // toward Dart.
        plugin.routeFlutter(Collections.singletonMap("route", "/note"));

        List<Map.Entry<String, MethodCall>> calls = engine.getDartExecutor().getBinaryMessenger().callsToDart();
        // Exactly one recorded call means routeFlutter sends nothing else, on any channel.
        assertEquals(1, calls.size());
        assertEquals("route_plugin", calls.get(0).getKey());
        assertEquals("routeResult", calls.get(0).getValue().method);
        assertEquals("/note", calls.get(0).getValue().<String>argument("route"));
    }
}
