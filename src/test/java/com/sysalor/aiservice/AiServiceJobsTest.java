/*
 * Runs the AI service's upload-then-poll jobs through ChatSubStepService and ChatService against a
 * local AiStandInServer, and checks the error, retry and cancel paths. setUp starts the server
 * once and then re-runs init before every test, so a test that points the clients at another base
 * URL does not carry that URL into the next test. job() uploads a multipart, returns at once on
 * any non-success code, and otherwise polls with the key the upload returned. Point errors that
 * the library reports land in pointErrors, which is fresh for each test.
 */
package com.sysalor.aiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.sysalor.aiservice.api.ErrorCode;
import com.sysalor.aiservice.api.ServiceApis;
import com.sysalor.aiservice.bean.AiServiceConfig;
import com.sysalor.aiservice.bean.AiServiceResultBean;
import com.sysalor.aiservice.bean.HistoryData;
import com.sysalor.aiservice.bean.RequestData;
import com.sysalor.aiservice.bean.ResponseData;
import com.sysalor.aiservice.repository.multipart.KnowledgeMultipartImpl;
import com.sysalor.aiservice.repository.multipart.Multipart;
import com.sysalor.aiservice.repository.multipart.VoiceConvert02MultipartImpl;
import com.sysalor.aiservice.service.ChatService;
import com.sysalor.aiservice.service.ChatSubStepService;
import com.sysalor.config.NativeLib;
import com.sysalor.net.NetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import listener.PointErrorListener;
import standin.aiserver.AiStandInServer;

/**
 * The error, retry and cancel paths of ai_service_plugin's jobs as ChatRepository runs them (upload,
 * then poll by queryKey) against the local AI stand-in, set up as AiServiceInit does with NativeLib's
 * values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiServiceJobsTest {
    /**
     * Static so that only the first setUp starts the server and later tests in the class reuse it.
     */
    private static AiStandInServer server;
    /**
     * init registers this list's add method as the PointErrorListener, which replaces the listener
     * of the previous test instance.
     */
    private final List<Integer> pointErrors = new ArrayList<>();
    /**
     * The same config goes to upload, to poll and to the multiparts the tests build, so all steps
     * of a job run with the same settings.
     */
    private final AiServiceConfig config = new AiServiceConfig(false, 20_000L, "", Bitmap.CompressFormat.JPEG, "p1", "");
    /**
     * A mutable HashMap copy of the one-entry map, because Map.of gives an immutable map; it is
     * sent as the header on both upload and poll.
     */
    private final Map<String, Object> header = new HashMap<>(Map.of("action", "test"));

    @Before
    public void setUp() throws Exception {
        if (server == null) server = AiStandInServer.start().useAsSettings();
        // The base URL is read back from the system property after the server starts, and init
        // runs on every test because the no-network test replaces it.
        init(System.getProperty("aiservice.baseUrl"));
    }

    private void init(String baseUrl) {
        NetManager.INSTANCE.init(baseUrl);
        // Configured the way the app does it, with the app id and public key that NativeLib
        // returns and this test's list as the point-error listener.
        AIServiceLib.init(RuntimeEnvironment.getApplication(), NativeLib.appIdFromJNI(), baseUrl,
                NativeLib.publicKeyFromJNI(), "GOOGLEPLAY", true, null, (PointErrorListener) pointErrors::add);
    }

    /**
     * Blocks the test thread until the suspend block returns; the Continuation in the lambda lets
     * Java call Kotlin suspend functions such as startUploadService.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private AiServiceResultBean job(String path, Multipart multipart) throws Exception {
        AiServiceResultBean upload = run((s, c) -> ChatSubStepService.INSTANCE.startUploadService(path, config, null, header, multipart, c));
        // Any failed upload, for example a missing file or an unreachable host, is returned as it
        // is, and the poll is skipped.
        if (upload.getErrorCode() != ErrorCode.SUCCESS) return upload;
        // On success, upload.getData() holds the key that the poll uses to find the job on the
        // server.
        return run((s, c) -> ChatSubStepService.INSTANCE.startObtainService(upload.getData(), config, null, header, c));
    }

    @Test
    public void aChatTooLongIsSentAgainWithAQuarterOfTheHistoryDropped() throws Exception {
        List<HistoryData> history = new ArrayList<>();
        // Four messages, numbered 0 to 3, with the boolean flag alternating true, false, true,
        // false.
        for (int i = 0; i < 4; i++) history.add(new HistoryData(i % 2 == 0, "message " + i, null));
        RequestData request = new RequestData(history, "again", "", 0, null, null);
        // The next job fails with CHAT_TOO_LONG, so sendMessage must send the request again; the
        // answer counts 3 earlier messages, which means one of the four (a quarter) was dropped
        // before the retry.
        server.failNextJob(ErrorCode.CHAT_TOO_LONG);
        ResponseData reply = run((s, c) -> ChatService.INSTANCE.sendMessage(request, "", c));
        assertEquals("You said: again (3 earlier messages)", reply.getResultText());
    }

    @Test
    public void cancellingWhilePollingCancelsTheServerJob() throws Exception {
        // The upload must finish first, so that a server job key exists before the poll that will
        // be cancelled.
        AiServiceResultBean upload = run((s, c) -> ChatSubStepService.INSTANCE.startUploadService(ServiceApis.KNOWLEDGE_OPERATE, config, null, header,
                new KnowledgeMultipartImpl("summary", "text", config), c));
        String key = upload.getData();
        // The poll is launched on the IO dispatcher in GlobalScope so the test thread stays free
        // to cancel it; the raw Continuation cast fits the lambda to launch's generic signature.
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (s, c) -> ChatSubStepService.INSTANCE.startObtainService(key, config, null, header, (Continuation) c));
        // The poll gets 300 ms to start, so that the cancellation arrives while it is under way.
        Thread.sleep(300);
        job.cancel(null);
        // join waits until the cancelled coroutine has fully finished, so the server has handled
        // the cancel before the assertion reads it.
        run((s, c) -> job.join(c));
        assertTrue(server.isCancelled(key));
    }

    @Test
    public void aFailedJobGivesItsCodeAndPointsErrorsReachTheListener() throws Exception {
        server.failNextJob(ErrorCode.INSUFFICIENT_POINTS);
        AiServiceResultBean result = job(ServiceApis.KNOWLEDGE_OPERATE, new KnowledgeMultipartImpl("summary", "text", config));
        // The failing code comes back from the poll as the job's result.
        assertEquals(ErrorCode.INSUFFICIENT_POINTS, result.getErrorCode());
        // The same code also reaches the listener, and only once.
        assertEquals(Collections.singletonList(ErrorCode.INSUFFICIENT_POINTS), pointErrors);
    }

    @Test
    public void aMissingFileFailsBeforeAnythingIsSent() throws Exception {
        // The voice file path does not exist, so the job ends with OTHER_ERROR.
        AiServiceResultBean result = job(ServiceApis.VOICE_CONVERT, new VoiceConvert02MultipartImpl("/no/such/voice.m4a", "en", "", config));
        assertEquals(ErrorCode.OTHER_ERROR, result.getErrorCode());
    }

    @Test
    public void withoutANetworkTheJobFailsWithHttpErrorAndTheTokenIsEmpty() throws Exception {
        // The clients are re-initialized against a local port where the connection is expected to
        // fail; the next setUp restores the server URL.
        init("http://127.0.0.1:9/");
        AiServiceResultBean result = job(ServiceApis.KNOWLEDGE_OPERATE, new KnowledgeMultipartImpl("summary", "text", config));
        assertEquals(ErrorCode.HTTP_ERROR, result.getErrorCode());
        // getSttToken reports this failure as an empty string and does not throw.
        assertEquals("", run((s, c) -> ChatService.INSTANCE.getSttToken(c)));
    }
}
