// Stand-in for the points server (a service outside this tree whose protocol the tree does not hold):
// a loopback HTTP server speaking the JSON that com.sysalor.points.api.PointsApi sends. Each call is
// POST /<call name> with a JSON object; the answer is a JSON object with "retCode" ("300" on success,
// else 1402 daily limit, 1403 unknown task or function, 1404 unknown point id, 1406 insufficient points,
// 7100 missing argument, 71004 wrong audit account) and the call's data. Per point id it keeps the
// balance, the tasks done, the deductions and the orders. Its settings come as JSON in the constructor:
// {"newUserPoints": n, "audit": {"account", "pwd", "pointNumber"},
//  "tasks": [{"taskId", "pointNumber", "dailyLimit"}, ...],
//  "functions": {"0": [{"functionType", "pointNumber"}, ...], "1": [...VIP costs]},
//  "products": [{"productId", "pointNumber", ...fields handed on as they are}, ...]}.
package com.sysalor.points.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PointsServer implements Closeable {

    private static final class Account {
        int balance;
        String referId;
        boolean audited;
        final List<String> tasksDone = new ArrayList<>(); // "<day> <taskId>"
        final List<JsonObject> deductions = new ArrayList<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>(); // by purchase token
        final List<String> reported = new ArrayList<>(); // purchase tokens already credited
    }

    private final JsonObject config;
    private final Map<String, String> pointIds = new HashMap<>(); // device id -> point id
    private final Map<String, Account> accounts = new HashMap<>();
    private final HttpServer http;

    public PointsServer(String configJson) throws IOException {
        config = JsonParser.parseString(configJson).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address to give PointsApi through the system property "points.server". */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().substring(1), request);
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, JsonObject request) {
        if (call.equals("getPointId")) {
            String deviceId = string(request, "deviceId");
            if (deviceId.isEmpty()) return code("7100");
            String pointId = pointIds.get(deviceId);
            if (pointId == null) {
                pointId = "P" + (pointIds.size() + 1);
                pointIds.put(deviceId, pointId);
                Account account = new Account();
                account.balance = number(config, "newUserPoints");
                account.referId = string(request, "referId");
                accounts.put(pointId, account);
            }
            JsonObject ok = code("300");
            ok.addProperty("pointId", pointId);
            return ok;
        }
        Account account = accounts.get(string(request, "pointId"));
        if (account == null) return code("1404");
        JsonObject args = request.has("args") && request.get("args").isJsonObject()
                ? request.getAsJsonObject("args") : new JsonObject();
        switch (call) {
            case "getPointBalance":
                return balance(account, 0);
            case "doAuditUserAddPoint": {
                JsonObject audit = config.has("audit") ? config.getAsJsonObject("audit") : new JsonObject();
                String user = string(audit, "account");
                if (user.isEmpty() || !user.equals(string(request, "account"))
                        || !string(audit, "pwd").equals(string(request, "pwd"))) {
                    return code("71004");
                }
                int added = account.audited ? 0 : number(audit, "pointNumber");
                account.audited = true;
                account.balance += added;
                return balance(account, added);
            }
            case "getTaskPointsConfigs":
                return data(config.get("tasks"));
            case "doAddTaskPoint": {
                String taskId = string(args, "taskId");
                if (taskId.isEmpty()) return code("7100");
                JsonObject task = find(config.get("tasks"), "taskId", taskId);
                if (task == null) return code("1403");
                String done = LocalDate.now() + " " + taskId;
                int limit = number(task, "dailyLimit");
                int count = 0;
                for (String each : account.tasksDone) if (each.equals(done)) count++;
                if (limit > 0 && count >= limit) return code("1402");
                account.tasksDone.add(done);
                account.balance += number(task, "pointNumber");
                return balance(account, number(task, "pointNumber"));
            }
            case "getFunctionPointsConfigs":
                return data(functions(number(request, "vip")));
            case "doReducePoint": {
                String type = string(args, "functionType");
                if (type.isEmpty()) return code("7100");
                JsonObject function = find(functions(number(args, "vip")), "functionType", type);
                if (function == null) return code("1403");
                int cost = number(function, "pointNumber");
                if (account.balance < cost) {
                    JsonObject refused = balance(account, 0);
                    refused.addProperty("retCode", "1406");
                    return refused;
                }
                account.balance -= cost;
                account.deductions.add(function);
                return balance(account, -cost);
            }
            case "getProductPointsConfigs":
                return data(config.get("products"));
            case "uploadOrders": {
                JsonElement orders = request.get("orders");
                if (orders == null || !orders.isJsonArray()) return code("7100");
                for (JsonElement order : orders.getAsJsonArray()) {
                    account.orders.put(string(order.getAsJsonObject(), "purchaseToken"), order.getAsJsonObject());
                }
                JsonObject ok = code("300");
                ok.addProperty("orderCount", account.orders.size());
                return ok;
            }
            case "reportOrder": {
                String token = string(request, "purchaseToken");
                if (token.isEmpty()) return code("7100");
                account.orders.put(token, request);
                JsonObject product = find(config.get("products"), "productId", string(request, "productId"));
                int added = 0;
                if (product != null && !account.reported.contains(token)) {
                    added = number(product, "pointNumber");
                    account.balance += added;
                }
                if (!account.reported.contains(token)) account.reported.add(token);
                return balance(account, added);
            }
            default:
                return null;
        }
    }

    private JsonElement functions(int vip) {
        JsonObject functions = config.has("functions") ? config.getAsJsonObject("functions") : new JsonObject();
        return functions.get(String.valueOf(vip));
    }

    private static JsonObject balance(Account account, int change) {
        JsonObject ok = code("300");
        ok.addProperty("pointNumber", account.balance);
        ok.addProperty("changePoint", change);
        return ok;
    }

    private static JsonObject data(JsonElement list) {
        JsonObject ok = code("300");
        ok.add("data", list == null ? new JsonArray() : list);
        return ok;
    }

    private static JsonObject code(String retCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", retCode);
        return answer;
    }

    private static JsonObject find(JsonElement list, String key, String value) {
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement each : list.getAsJsonArray()) {
            if (each.isJsonObject() && value.equals(string(each.getAsJsonObject(), key))) return each.getAsJsonObject();
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
