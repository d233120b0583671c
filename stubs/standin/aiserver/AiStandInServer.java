// Stand-in for the AI service server (the host AiServiceInit names) and its S3 bucket, on loopback.
// It speaks the client's protocol: form and multipart requests whose "decrypt" field is RSA-encrypted
// with this server's own public key and whose "sign" is MD5(pkgName + uId + appTime); jobs answer
// with a queryKey that is polled on v5/downLoad/<key> (one WAIT, then the result) and can be
// cancelled. Results are plain and derived from the request; no LLM, OCR or speech engine runs.
package standin.aiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public final class AiStandInServer {
    /** Settings read by the libconfig replacement (app id, public key) and by the start. */
    public static final String APP_ID_PROPERTY = "aiservice.appId";
    public static final String PUBLIC_KEY_PROPERTY = "aiservice.publicKey";
    public static final String BASE_URL_PROPERTY = "aiservice.baseUrl";
    public static final String S3_ENDPOINT_PROPERTY = "aiservice.s3Endpoint";

    // Codes of com.sysalor.aiservice.api.ErrorCode that this server answers with.
    static final int SUCCESS = 0, WAIT = 409, NO_AUTH = 71004, ARG_ERROR = 8100;

    public static final String BUCKET = "standin-bucket";

    private final HttpServer http;
    private final KeyPair keys;
    private final String appId = "standin-" + UUID.randomUUID().toString().substring(0, 8);
    private final String accessKey = "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
    private final Set<String> uuids = ConcurrentHashMap.newKeySet();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private volatile int failNext = SUCCESS;

    private static final class Job {
        final int code;
        final String result;
        int polls;

        Job(int code, String result) {
            this.code = code;
            this.result = result;
        }
    }

    private AiStandInServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    public static AiStandInServer start() throws Exception {
        AiStandInServer server = new AiStandInServer();
        server.http.start();
        return server;
    }

    /** Points the app at this server: its app id and public key, its address and its bucket. */
    public AiStandInServer useAsSettings() {
        System.setProperty(APP_ID_PROPERTY, appId);
        System.setProperty(PUBLIC_KEY_PROPERTY, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(S3_ENDPOINT_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The next job ends with this code instead of its result. */
    public void failNextJob(int code) {
        failNext = code;
    }

    /** What was put in the bucket under this key, or null. */
    public byte[] stored(String key) {
        return objects.get(key);
    }

    public boolean isCancelled(String queryKey) {
        return cancelled.contains(queryKey);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith(BUCKET + "/")) {
                bucket(exchange, path.substring(BUCKET.length() + 1), body);
                return;
            }
            reply(exchange, answer(path, exchange.getRequestHeaders().getFirst("Content-Type"), body));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, String contentType, byte[] body) throws Exception {
        if (path.startsWith("v5/downLoad/")) return poll(path.substring("v5/downLoad/".length()));
        if (path.equals("v5/token")) return bean(SUCCESS, "stt-" + md5(appId + System.nanoTime()), "success");
        Map<String, Object> fields = contentType != null && contentType.startsWith("multipart/")
                ? multipart(contentType, body) : form(new String(body, StandardCharsets.UTF_8));
        if (!appId.equals(fields.get("appId"))) return bean(NO_AUTH, "", "unknown appId");
        if (path.equals("v5/getUuid")) {
            String uuid = UUID.randomUUID().toString();
            uuids.add(uuid);
            return bean(SUCCESS, uuid, "success");
        }
        if (path.equals("v4/getUuid")) {
            JsonObject reply = bean(SUCCESS, UUID.randomUUID().toString(), "success");
            JsonObject info = new JsonObject();
            info.addProperty("accessKey", accessKey);
            info.addProperty("secretKey", md5(accessKey));
            info.addProperty("bucketName", BUCKET);
            info.addProperty("region", "us-east-1");
            info.addProperty("bucketType", "1");
            reply.add("other", info);
            return reply;
        }
        JsonObject signed = verify(fields);
        if (signed == null) return bean(NO_AUTH, "", "bad decrypt or sign");
        if (path.equals("v3/cancelVideo")) {
            cancelled.add(signed.get("fileId").getAsString());
            return bean(SUCCESS, "", "success");
        }
        int code = failNext;
        failNext = SUCCESS;
        String queryKey = UUID.randomUUID().toString().replace("-", "");
        jobs.put(queryKey, new Job(code, code == SUCCESS ? result(path, fields, signed) : ""));
        return bean(SUCCESS, queryKey, "success");
    }

    private JsonObject poll(String queryKey) {
        Job job = jobs.get(queryKey);
        if (job == null || cancelled.contains(queryKey)) return bean(ARG_ERROR, "", "unknown queryKey");
        if (job.polls++ == 0) return bean(WAIT, "", "processing");
        return bean(job.code, job.result, job.code == SUCCESS ? "success" : "job failed");
    }

    /** The job's plain result, computed from what was sent. */
    private String result(String path, Map<String, Object> fields, JsonObject signed) throws IOException {
        String content = fields.containsKey("content") ? fields.get("content").toString() : "";
        switch (path) {
            case "v5/chatgpt": {
                JsonObject request = JsonParser.parseString(content).getAsJsonObject();
                JsonObject response = new JsonObject();
                response.addProperty("errorType", SUCCESS);
                response.add("resultImageUrls", new com.google.gson.JsonArray());
                response.addProperty("resultText", "You said: " + request.get("input_txt").getAsString()
                        + " (" + request.getAsJsonArray("history_data").size() + " earlier messages)");
                return response.toString();
            }
            case "v5/transcriptions": {
                String text = new String(file(fields, signed), StandardCharsets.UTF_8).trim();
                return signed.has("lang") ? "[" + signed.get("lang").getAsString() + "] " + text : text;
            }
            case "v4/ocr": {
                byte[] image = file(fields, signed);
                BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
                return decoded == null ? "image of " + image.length + " bytes"
                        : "image " + decoded.getWidth() + "x" + decoded.getHeight() + ", " + image.length + " bytes";
            }
            case "v3/knowledge_operate":
                return fields.get("operateType") + ": " + content.length() + " chars, " + content.split("\\s+").length + " words";
            default:
                return content;
        }
    }

    /** The job's file: a "head_img" part, or the bucket key the signed payload names. */
    private byte[] file(Map<String, Object> fields, JsonObject signed) {
        Object part = fields.get("head_img");
        if (part instanceof byte[]) return (byte[]) part;
        String url = signed.has("head_img") ? signed.get("head_img").getAsString() : "";
        String key = URI.create(url).getPath().replaceFirst("^/" + BUCKET + "/", "");
        byte[] stored = objects.get(key);
        return stored == null ? new byte[0] : stored;
    }

    /** The decrypted payload when it decrypts with this server's key and its sign matches, else null. */
    private JsonObject verify(Map<String, Object> fields) {
        try {
            byte[] encrypted = Base64.getMimeDecoder().decode(String.valueOf(fields.get("decrypt")));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int at = 0; at < encrypted.length; at += 128) {
                plain.write(cipher.doFinal(encrypted, at, Math.min(128, encrypted.length - at)));
            }
            JsonObject payload = JsonParser.parseString(plain.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            String pkgName = payload.get("pkgName").getAsString();
            String uId = payload.get("uId").getAsString();
            String sign = md5(pkgName + uId + payload.get("appTime").getAsString());
            boolean ok = sign.equals(fields.get("sign")) && pkgName.equals(fields.get("pkgName")) && uuids.contains(uId);
            return ok ? payload : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** S3 PutObject and GetObject, path style; a put must carry this server's access key. */
    private void bucket(HttpExchange exchange, String key, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        if (method.equals("PUT")) {
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            // A put is accepted when the Authorization header merely contains the access key; S3
            // instead checks the whole Signature Version 4 signature made with the secret key, so
            // a put this stub takes may be refused there.
            if (!auth.contains(accessKey)) {
                exchange.sendResponseHeaders(403, -1);
                return;
            }
            // The x-amz-content-sha256 header is read only for its STREAMING- prefix and is never
            // compared with the body, while S3 refuses a body whose hash does not match the
            // header.
            String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            byte[] data = sha != null && sha.startsWith("STREAMING-") ? unchunk(body) : body;
            objects.put(key, data);
            exchange.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(data)) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if (objects.containsKey(key)) {
            byte[] data = objects.get(key);
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
        } else {
            // A missing key gets a bare 404 with no body here, while S3 answers with an XML
            // NoSuchKey error document.
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** Decodes aws-chunked content: "<hex size>;chunk-signature=...\r\n<data>\r\n", ending with size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            // Only the hex size before the semicolon is used, and each chunk-signature is dropped
            // unchecked; S3 verifies every chunk's signature against the one before it.
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static Map<String, Object> form(String body) {
        Map<String, Object> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Form fields as strings, file parts (those with a filename) as bytes. */
    private static Map<String, Object> multipart(String contentType, byte[] body) throws IOException {
        Map<String, Object> fields = new LinkedHashMap<>();
        String boundary = MediaType.get(contentType).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(new ByteArrayInputStream(body))), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition.replaceAll("^.*?\\bname=\"([^\"]*)\".*$", "$1");
                byte[] value = part.body().readByteArray();
                fields.put(name, disposition.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JsonObject bean(int code, String data, String message) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("currentTime", System.currentTimeMillis());
        bean.addProperty("data", data);
        bean.addProperty("message", message);
        bean.addProperty("success", code == SUCCESS);
        return bean;
    }

    private static void reply(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
