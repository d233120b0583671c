// Stand-in for the pay servers, which can't be reached here; it listens on loopback only and can't
// ask Google about a token, so it checks only what a request holds.
// - Purchase verification, which PayValue.verify posts to (setting "pay.verify.url"): it takes
//   the body EncryptedHttpClient sends (3DES with the key KeyLoader makes from the shared seed),
//   checks the order fields and answers an OrderResult JSON computed from the order. It converts
//   no currency, so a price in another currency than USD is refused.
// - The zone server of ServerFunctions (setting "pay.zone.url"): googlePay/subscriptionStatus.html
//   takes the common form params and the stored purchases, and answers each purchase's status.
package payserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import crypto.KeyLoader;

public final class PayServer {
    public static final String PATH = "/zone/1.0.1/googlePay/verifyPurchaseVip.html";
    public static final String ZONE = "/zone/1.0.1/";
    private final HttpServer server;

    public PayServer(String keySeed) throws IOException {
        byte[] key = KeyLoader.INSTANCE.loadKey(keySeed, 3, "UTF-8").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int status = 200;
            String answer;
            try {
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
                JsonObject order = new Gson().fromJson(new String(cipher.doFinal(body), StandardCharsets.UTF_8), JsonObject.class);
                String uuid = exchange.getRequestHeaders().getFirst("x-uuId");
                answer = answer(order, uuid == null ? "" : uuid);
            } catch (Exception e) {
                status = 400;
                answer = "";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext(ZONE + "googlePay/subscriptionStatus.html", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] out = statuses(form).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /** Each purchase is active (vip_status 1) when its order is complete and the caller named. */
    static String statuses(Map<String, String> form) {
        JsonArray out = new JsonArray();
        JsonArray purchases;
        try {
            purchases = new Gson().fromJson(form.getOrDefault("purchases", "[]"), JsonArray.class);
        } catch (RuntimeException e) {
            purchases = new JsonArray();
        }
        boolean caller = !form.getOrDefault("uuId", "").isEmpty() && !form.getOrDefault("pkgName", "").isEmpty();
        for (int i = 0; i < purchases.size(); i++) {
            JsonObject p = purchases.get(i).getAsJsonObject();
            boolean ok = caller && !text(p, "orderId").isEmpty() && !text(p, "purchaseToken").isEmpty();
            JsonObject r = new JsonObject();
            r.addProperty("product_id", text(p, "productId"));
            r.addProperty("product_type", p.has("productType") ? p.get("productType").getAsInt() : 0);
            r.addProperty("orderId", text(p, "orderId"));
            r.addProperty("purchaseToken", text(p, "purchaseToken"));
            r.addProperty("purchaseTime", p.has("purchaseTime") ? p.get("purchaseTime").getAsLong() : 0);
            r.addProperty("vip_status", ok ? 1 : 2);
            r.addProperty("retCode", 1);
            r.addProperty("failStatus", ok ? -1 : 1);
            r.addProperty("retMsg", ok ? "ok" : "incomplete order");
            r.addProperty("serverTime", System.currentTimeMillis());
            out.add(r);
        }
        return out.toString();
    }

    /** The address to set as the "pay.verify.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The address to set as the "pay.zone.url" setting. */
    public String zoneUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ZONE;
    }

    public void stop() {
        server.stop(0);
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String answer(JsonObject order, String uuid) {
        String orderId = text(order, "orderId");
        String productId = text(order, "productId");
        boolean usd = "USD".equals(text(order, "currencyCode"));
        boolean complete = !orderId.isEmpty() && !productId.isEmpty() && !text(order, "purchaseToken").isEmpty()
                && !uuid.isEmpty() && uuid.equals(text(order, "uuId"));
        double price;
        try {
            price = Double.parseDouble(text(order, "price"));
        } catch (NumberFormatException e) {
            price = -1;
        }
        boolean ok = complete && usd && price >= 0;
        JsonObject r = new JsonObject();
        r.addProperty("usd_price", ok ? price : 0);
        r.addProperty("cur_order_id", orderId);
        r.addProperty("product_id", productId);
        r.addProperty("payStatus", ok ? 1 : 0);
        r.addProperty("failStatus", ok ? 0 : 1);
        r.addProperty("subscription_state", ok ? 1 : 0);
        r.addProperty("retCode", ok ? 0 : 1);
        r.addProperty("retMsg", ok ? "ok" : !complete ? "incomplete order" : !usd ? "currency not supported" : "bad price");
        long now = System.currentTimeMillis();
        r.addProperty("serverTime", now);
        r.addProperty("serverDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)));
        return r.toString();
    }
}
