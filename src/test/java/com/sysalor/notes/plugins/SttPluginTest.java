/*
 * Drives SttPlugin on a bare FlutterEngine as Dart would. setUp marks the network online, starts a
 * local speech server on a free port and an AI server, and points system properties at both. It
 * then initialises NetManager and AIServiceLib and registers the plugin. Tests send updateConfig,
 * refreshToken and the stream methods, and read the plugin's answers from the calls it makes to
 * Dart. tearDown releases the stream and stops both servers.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.cloud.speech.v1.LocalSpeechServer;
import com.sysalor.aiservice.AIServiceLib;
import com.sysalor.config.NativeLib;
import com.sysalor.net.NetManager;
import com.sysalor.notes.R;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.aiserver.AiStandInServer;

/** stt_plugin as Dart drives it, on the speech stand-in, with the token from the AI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SttPluginTest {
    private LocalSpeechServer speech;
    private AiStandInServer ai;
    private BinaryMessenger dart;
    /**
     * The app's ConnectivityManager, whose shadow each test sets online or offline.
     */
    private final ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void setUp() throws Exception {
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so the plugin sees the device as
        // online unless a test clears it.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // Port 0 lets the system pick a free port, and address() gives the bound address for the
        // property.
        speech = LocalSpeechServer.start(0);
        System.setProperty("speech.server", speech.address());
        // The next line reads the base URL back from the aiservice.baseUrl property.
        ai = AiStandInServer.start().useAsSettings();
        String baseUrl = System.getProperty("aiservice.baseUrl");
        NetManager.INSTANCE.init(baseUrl);
        // AIServiceLib gets the app id and public key from NativeLib and the same base URL as
        // NetManager.
        AIServiceLib.init(RuntimeEnvironment.getApplication(), NativeLib.appIdFromJNI(), baseUrl,
                NativeLib.publicKeyFromJNI(), "GOOGLEPLAY", true, null, null);
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new SttPlugin());
        dart = engine.getDartExecutor().getBinaryMessenger();
    }

    @After
    public void tearDown() {
        // The stream is released first, while the speech server is still up.
        Replies.call(dart, "stt_plugin", "releaseStream", null);
        speech.stop();
        ai.stop();
        System.clearProperty("speech.server");
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each time so
     * posted work runs, and fails if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Scans the recorded calls to Dart from newest back and returns the arguments of the latest
     * call with the given method name, or null if there is none.
     */
    private Object lastToDart(String method) {
        List<Map.Entry<String, MethodCall>> calls = dart.callsToDart();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).getValue().method.equals(method)) return calls.get(i).getValue().arguments;
        }
        return null;
    }

    @Test
    public void audioStreamedFromDartComesBackAsResponseStream() throws Exception {
        // German, the default model, and 8000 samples a second.
        Replies.call(dart, "stt_plugin", "updateConfig", Map.of("code", "de-DE", "model", "default", "sampleRate", 8000));
        Replies.call(dart, "stt_plugin", "refreshToken", null);
        // Waits until the token refresh has opened exactly one stream on the speech server.
        await(() -> speech.streamsOpened() == 1);

        Replies.call(dart, "stt_plugin", "startStream", null);
        // Worked numbers: 1600 zero bytes as 16-bit samples are 800 samples, and at 8000 a second
        // that is 100 ms, the duration in the expected text.
        Replies.call(dart, "stt_plugin", "sendStream", Map.of("data", new byte[1600], "size", 1600));
        Replies.call(dart, "stt_plugin", "stopStream", null);

        // Waits for a responseStream call whose argument contains true, the final result.
        await(() -> String.valueOf(lastToDart("responseStream")).contains("true"));
        assertEquals("{\"text\":\"de-DE: 1600 bytes, 100 ms\",\"isFinal\":true}", lastToDart("responseStream"));
    }

    @Test
    public void withoutATokenTheServerRefusalReachesDartAsOnError() throws Exception {
        // With the AI server stopped before refreshToken, no token can be fetched, and the refusal
        // must arrive as onError.
        ai.stop();
        Replies.call(dart, "stt_plugin", "refreshToken", null);
        await(() -> dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("onError")));
    }

    @Test
    public void offlineStartShowsTheNoNetworkToast() {
        // A null active network makes the plugin see the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Replies.call(dart, "stt_plugin", "startStream", null);
        shadowOf(Looper.getMainLooper()).idle();
        // zp230 is the string resource the toast must show.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zp230), ShadowToast.getTextOfLatestToast());
    }
}
