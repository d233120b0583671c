// Stand-in for the theme-package server (the camera API that com.sysalor.notes.init.CameraNetInit names; not
// reachable here): a loopback HTTP server answering com.sysalor.notes.api.ApiService.getThemePkg104, a form POST to
// appMagicCutApi/v1.0.4/themePackage. The form carries ParamsManager's common fields and the list's name in the field
// "key"; the answer is ThemePkg JSON, {"data":{"totalSize":n,"size":n,"themePackageList":[...]}}, with the packages
// given for that key, and an empty list for a key it was not given. A form without "key" is answered 400. The packages
// come as JSON in the constructor: {"<key>": [<themePackage>, ...], ...}, each package as ThemePkg's
// ThemePackageListBean reads it. Point the app at it with System.setProperty("camera.server", server.url()).
package server.camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThemePackageServer {

    private final JsonObject packages;
    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    public ThemePackageServer(String packagesJson) throws IOException {
        packages = JsonParser.parseString(packagesJson).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/appMagicCutApi/v1.0.4/themePackage", this::handle);
        http.start();
    }

    /** The base URL to give the app through the system property "camera.server". */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The forms received so far, oldest first. */
    public List<Map<String, String>> forms() {
        return forms;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        forms.add(form);
        String key = form.get("key");
        if (key == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        JsonArray list = packages.has(key) ? packages.getAsJsonArray(key) : new JsonArray();
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", list.size());
        data.addProperty("size", list.size());
        data.add("themePackageList", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
