// Stand-in for the app's stats server (the hosts app.analytics.ReportManager names; not reachable here): a loopback
// HTTP server that takes the stats client's POSTs, decrypts each 3DES body with the app's key as app.net.HttpClient
// encrypts it, and answers from the request. registerNewDevice registers the uuId it carries (answering whether it
// was new); every other path is accepted and kept. Point the client at it with the setting
// System.setProperty("stats.server", server.getAddress()).
package server.stats;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import secret.SecretKeyProvider;

public final class StatsServer {

    /** One request as received: its path (with query), x-uuid header and decrypted parameters. */
    public static final class Request {
        public final String path;
        public final String uuidHeader;
        public final Map<String, Object> params;

        Request(String path, String uuidHeader, Map<String, Object> params) {
            this.path = path;
            this.uuidHeader = uuidHeader;
            this.params = params;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();

    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The setting's value for this server: scheme, host and port. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public boolean isRegistered(String uuId) {
        return devices.contains(uuId);
    }

    public void stop() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, Object> params = new LinkedHashMap<>();
            if (body.length > 0) {
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(SecretKeyProvider.getKey().getBytes(StandardCharsets.UTF_8), "DESede"));
                params = gson.fromJson(new String(cipher.doFinal(body), StandardCharsets.UTF_8), Map.class);
            }
            String path = exchange.getRequestURI().toString();
            requests.add(new Request(path, exchange.getRequestHeaders().getFirst("x-uuid"), params));
            reply.put("retCode", 0);
            reply.put("retMsg", "success");
            if (path.contains("/clientDevice/registerNewDevice.html")) {
                String uuId = (String) params.get("uuId");
                if (uuId == null || uuId.isEmpty()) {
                    reply.put("retCode", 1);
                    reply.put("retMsg", "uuId missing");
                } else {
                    reply.put("newDevice", devices.add(uuId));
                }
            }
        } catch (Exception e) {
            status = 400;
            reply.put("retCode", 1);
            reply.put("retMsg", String.valueOf(e.getMessage()));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
