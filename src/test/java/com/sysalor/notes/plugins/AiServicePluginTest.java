/*
 * Drives ai_service_plugin's gpt, stt, ocr, knowledgeOpt, uploadFile and cancelRequest methods on
 * the engine of a MainActivity started through StartTest, with the local servers of StandIns.start
 * behind them. Each test sends a call as Dart would, then parses the string reply as JSON or reads
 * it as text. The gpt and stt answers are checked only for carrying back the text that was sent.
 * The ocr, knowledge and upload answers are checked for their exact shapes. Two tests first reset
 * the stored service id, so their results do not depend on which test ran before.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysalor.aiservice.api.ServiceConfigs;
import com.sysalor.notes.start.StandIns;
import com.sysalor.notes.start.StartTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ai_service_plugin's jobs through the plugin as MainActivity registers it, against the AI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiServicePluginTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once for the class, before any activity starts, so App reads the local servers'
        // settings; StandIns keeps a started flag, so a repeat call from another class returns at
        // once.
        StandIns.start();
    }

    @Test
    public void gptSttAndOcrAnswerFromTheServiceThroughThePlugin() throws Exception {
        // The service id kept from another test's stand-in is not this one's.
        ServiceConfigs.INSTANCE.updateServiceUUID("", 0L);
        BinaryMessenger dart = StartTest.messenger(StartTest.start(null).get());

        // The requestData argument is itself a JSON string, not a map, so the plugin receives text
        // that it parses; the reply is a JSON string whose resultText field is read below.
        JSONObject gpt = new JSONObject((String) StartTest.call(dart, "ai_service_plugin", "gpt", Map.of(
                "requestData", "{\"history_data\": [], \"input_txt\": \"a note about rain\", \"system\": \"\"}")).value);
        assertTrue(gpt.toString(), gpt.getString("resultText").contains("a note about rain"));

        File audio = File.createTempFile("voice", ".m4a");
        // These bytes are the text the assertion below expects to find in resultText.
        Files.write(audio.toPath(), "spoken words".getBytes());
        JSONObject stt = new JSONObject((String) StartTest.call(dart, "ai_service_plugin", "stt",
                Map.of("lang", "", "filePath", audio.getPath(), "seconds", "3")).value);
        assertTrue(stt.toString(), stt.getString("resultText").contains("spoken words"));

        // Robolectric decodes any path to a blank 100x100 bitmap, which the bucket and the service take.
        JSONObject ocr = new JSONObject((String) StartTest.call(dart, "ai_service_plugin", "ocr",
                Map.of("filePath", "/images/page.png")).value);
        // An errorCode of 0 marks success, and the data text begins with the image size, 100x100
        // for the bitmap the host decodes.
        assertEquals(0, ocr.getInt("errorCode"));
        assertTrue(ocr.toString(), ocr.getString("data").startsWith("image 100x100"));
    }

    @Test
    public void cancelRequestAnswersAndTheCancelledRequestEndsWithAnError() throws Exception {
        BinaryMessenger dart = StartTest.messenger(StartTest.start(null).get());
        // Replies.call returns at once without waiting, so this gpt request is still pending when
        // cancelRequest is sent.
        Replies gpt = Replies.call(dart, "ai_service_plugin", "gpt", Map.of("requestData", "{\"input_txt\": \"rain\"}"));

        // cancelRequest gets its own answer, and the pending gpt call then ends with an error
        // reply whose code is polled for.
        assertTrue(StartTest.call(dart, "ai_service_plugin", "cancelRequest", null).replied);
        StartTest.waitFor(() -> gpt.replied);
        assertEquals("cancelled", gpt.errorCode);
    }

    @Test
    public void knowledgeOptAndUploadFileAnswerThroughThePlugin() throws Exception {
        ServiceConfigs.INSTANCE.updateServiceUUID("", 0L);
        BinaryMessenger dart = StartTest.messenger(StartTest.start(null).get());

        JSONObject knowledge = new JSONObject((String) StartTest.call(dart, "ai_service_plugin", "knowledgeOpt",
                Map.of("content", "one two three", "operateType", "summary", "consumeType", "gpt_chat")).value);
        // Worked numbers: "one two three" is 13 characters and splits into 3 words, which gives
        // exactly this data text.
        assertEquals(knowledge.toString(), "summary: 13 chars, 3 words", knowledge.getString("data"));

        File note = File.createTempFile("note", ".txt");
        Files.write(note.toPath(), "a note".getBytes());
        String url = (String) StartTest.call(dart, "ai_service_plugin", "uploadFile",
                Map.of("filePath", note.getPath(), "functionTag", "knowledge_operate", "action", "upload")).value;
        // The returned URL holds the function tag as a path segment and keeps the file's .txt
        // extension.
        assertTrue(url, url.contains("/knowledge_operate/") && url.endsWith(".txt"));
        // Without a file or a function tag nothing is uploaded and the answer is empty.
        assertEquals("", StartTest.call(dart, "ai_service_plugin", "uploadFile", Map.of("filePath", note.getPath())).value);
    }
}
