package com.sysalor.notes.api.recognize;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.cloud.speech.v1.LocalSpeechServer;
import com.sysalor.aiservice.AIServiceLib;
import com.sysalor.common.BaseContext;
import com.sysalor.common.utils.SPUtil;
import com.sysalor.config.NativeLib;
import com.sysalor.net.NetManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.aiserver.AiStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechServiceTest {
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private LocalSpeechServer server;
    private SpeechService service;

    @Before
    public void setUp() throws Exception {
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        server = LocalSpeechServer.start(0);
        System.setProperty("speech.server", server.address());
        SpeechService.Companion.configure(16000, "en-US", "default");
        service = new SpeechService();
        service.addListener(new SpeechService.RecognitionListener() {
            @Override
            public void onResult(String text, boolean isFinal) {
                heard.add(text + (isFinal ? " (final)" : ""));
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
    }

    @After
    public void tearDown() {
        service.release();
        server.stop();
        System.clearProperty("speech.server");
    }

    @Test
    public void audioSentBetweenStartAndStopComesBackAsResults() throws Exception {
        // The access token comes from the AI service, as SttPlugin's refreshToken fetches it.
        AiStandInServer ai = AiStandInServer.start().useAsSettings();
        String baseUrl = System.getProperty("aiservice.baseUrl");
        NetManager.INSTANCE.init(baseUrl);
        AIServiceLib.init(RuntimeEnvironment.getApplication(), NativeLib.appIdFromJNI(), baseUrl,
                NativeLib.publicKeyFromJNI(), "GOOGLEPLAY", true, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SpeechService.Companion.refreshToken(c));
        ai.stop();
        service.createStub();
        service.startRecognition();
        service.sendAudio(new byte[3200], 3200);
        // Only dataSize bytes of the buffer are sent.
        service.sendAudio(new byte[9600], 3200);
        service.cancelRequest();

        assertEquals("en-US: 3200 bytes, 100 ms", heard.poll(10, TimeUnit.SECONDS));
        assertEquals("en-US: 6400 bytes, 200 ms", heard.poll(10, TimeUnit.SECONDS));
        assertEquals("en-US: 6400 bytes, 200 ms (final)", heard.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void serverRefusalReachesOnError() throws Exception {
        SPUtil.setSP("stt_token", "");
        service.createStub();
        service.startRecognition();
        service.sendAudio(new byte[320], 320);

        assertEquals("error", heard.poll(10, TimeUnit.SECONDS));
    }
}
