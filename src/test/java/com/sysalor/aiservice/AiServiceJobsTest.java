package com.sysalor.aiservice;

import static org.junit.Assert.assertArrayEquals;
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
import com.sysalor.aiservice.bucket.Bucket;
import com.sysalor.aiservice.repository.multipart.KnowledgeMultipartImpl;
import com.sysalor.aiservice.repository.multipart.Multipart;
import com.sysalor.aiservice.repository.multipart.OcrMultipartImpl;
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

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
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
 * Each job of ai_service_plugin as ChatRepository runs it (upload, then poll by queryKey) against
 * the local AI stand-in, set up as AiServiceInit does with NativeLib's values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiServiceJobsTest {
    private static AiStandInServer server;
    private final List<Integer> pointErrors = new ArrayList<>();
    private final AiServiceConfig config = new AiServiceConfig(false, 20_000L, "", Bitmap.CompressFormat.JPEG, "p1", "");
    private final Map<String, Object> header = new HashMap<>(Map.of("action", "test"));

    @Before
    public void setUp() throws Exception {
        if (server == null) server = AiStandInServer.start().useAsSettings();
        init(System.getProperty("aiservice.baseUrl"));
    }

    private void init(String baseUrl) {
        NetManager.INSTANCE.init(baseUrl);
        AIServiceLib.init(RuntimeEnvironment.getApplication(), NativeLib.appIdFromJNI(), baseUrl,
                NativeLib.publicKeyFromJNI(), "GOOGLEPLAY", true, null, (PointErrorListener) pointErrors::add);
    }

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private AiServiceResultBean job(String path, Multipart multipart) throws Exception {
        AiServiceResultBean upload = run((s, c) -> ChatSubStepService.INSTANCE.startUploadService(path, config, null, header, multipart, c));
        if (upload.getErrorCode() != ErrorCode.SUCCESS) return upload;
        return run((s, c) -> ChatSubStepService.INSTANCE.startObtainService(upload.getData(), config, null, header, c));
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void gptRepliesToTheInputAndHistory() throws Exception {
        RequestData request = new RequestData(List.of(new HistoryData(true, "hi", null)), "hello there", "be brief", 0, null, null);
        ResponseData reply = run((s, c) -> ChatService.INSTANCE.sendMessage(request, "", c));
        assertEquals(ErrorCode.SUCCESS, reply.getErrorType());
        assertEquals("You said: hello there (1 earlier messages)", reply.getResultText());
    }

    @Test
    public void aChatTooLongIsSentAgainWithAQuarterOfTheHistoryDropped() throws Exception {
        List<HistoryData> history = new ArrayList<>();
        for (int i = 0; i < 4; i++) history.add(new HistoryData(i % 2 == 0, "message " + i, null));
        RequestData request = new RequestData(history, "again", "", 0, null, null);
        server.failNextJob(ErrorCode.CHAT_TOO_LONG);
        ResponseData reply = run((s, c) -> ChatService.INSTANCE.sendMessage(request, "", c));
        assertEquals("You said: again (3 earlier messages)", reply.getResultText());
    }

    @Test
    public void ocrSendsTheImageThroughTheBucket() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AiServiceResultBean result = job(ServiceApis.OCR, new OcrMultipartImpl(png.getPath(), config, new HashMap<>(header), null));
        assertEquals(ErrorCode.SUCCESS, result.getErrorCode());
        assertTrue(result.getData(), result.getData().matches("image 64x32, \\d+ bytes"));
    }

    @Test
    public void sttTranscribesTheFileInItsLanguageAndHandsOutAToken() throws Exception {
        File audio = file("voice.m4a", "hello world".getBytes());
        AiServiceResultBean result = job(ServiceApis.VOICE_CONVERT, new VoiceConvert02MultipartImpl(audio.getPath(), "en", "3", config));
        assertEquals("[en] hello world", result.getData());
        String token = run((s, c) -> ChatService.INSTANCE.getSttToken(c));
        assertTrue(token.startsWith("stt-"));
    }

    @Test
    public void knowledgeOptWorksOnTheContent() throws Exception {
        AiServiceResultBean result = job(ServiceApis.KNOWLEDGE_OPERATE, new KnowledgeMultipartImpl("summary", "one two three", config));
        assertEquals("summary: 13 chars, 3 words", result.getData());
    }

    @Test
    public void uploadFilePutsTheFileInTheBucket() throws Exception {
        byte[] bytes = "a note".getBytes();
        File note = file("note.txt", bytes);
        String url = run((s, c) -> Bucket.INSTANCE.uploadFile("knowledge_operate", note.getPath(), "", new HashMap<>(header), null, 3, System.currentTimeMillis(), c));
        String key = new URL(url).getPath().replaceFirst("^/" + AiStandInServer.BUCKET + "/", "");
        assertTrue(key, key.startsWith("knowledge_operate/" + NativeLib.appIdFromJNI() + "/") && key.endsWith(".txt"));
        assertArrayEquals(bytes, server.stored(key));
    }

    @Test
    public void cancellingWhilePollingCancelsTheServerJob() throws Exception {
        AiServiceResultBean upload = run((s, c) -> ChatSubStepService.INSTANCE.startUploadService(ServiceApis.KNOWLEDGE_OPERATE, config, null, header,
                new KnowledgeMultipartImpl("summary", "text", config), c));
        String key = upload.getData();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (s, c) -> ChatSubStepService.INSTANCE.startObtainService(key, config, null, header, (Continuation) c));
        Thread.sleep(300);
        job.cancel(null);
        run((s, c) -> job.join(c));
        assertTrue(server.isCancelled(key));
    }

    @Test
    public void aFailedJobGivesItsCodeAndPointsErrorsReachTheListener() throws Exception {
        server.failNextJob(ErrorCode.INSUFFICIENT_POINTS);
        AiServiceResultBean result = job(ServiceApis.KNOWLEDGE_OPERATE, new KnowledgeMultipartImpl("summary", "text", config));
        assertEquals(ErrorCode.INSUFFICIENT_POINTS, result.getErrorCode());
        assertEquals(Collections.singletonList(ErrorCode.INSUFFICIENT_POINTS), pointErrors);
    }

    @Test
    public void aMissingFileFailsBeforeAnythingIsSent() throws Exception {
        AiServiceResultBean result = job(ServiceApis.VOICE_CONVERT, new VoiceConvert02MultipartImpl("/no/such/voice.m4a", "en", "", config));
        assertEquals(ErrorCode.OTHER_ERROR, result.getErrorCode());
    }

    @Test
    public void withoutANetworkTheJobFailsWithHttpErrorAndTheTokenIsEmpty() throws Exception {
        init("http://127.0.0.1:9/");
        AiServiceResultBean result = job(ServiceApis.KNOWLEDGE_OPERATE, new KnowledgeMultipartImpl("summary", "text", config));
        assertEquals(ErrorCode.HTTP_ERROR, result.getErrorCode());
        assertEquals("", run((s, c) -> ChatService.INSTANCE.getSttToken(c)));
    }
}
