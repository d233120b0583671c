// Stand-in for the purchase-verification server that PayValue.verify posts to
// (zone/1.0.1/googlePay/verifyPurchaseVip.html), which can't be reached here. It listens on
// loopback only. It takes the body EncryptedHttpClient sends (3DES with the key KeyLoader makes
// from the shared seed), checks the order fields, and answers an OrderResult JSON computed from
// the order. It can't ask Google about the token, so it checks only what the request holds; it
// converts no currency, so a price in another currency than USD is refused.
package payserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import crypto.KeyLoader;

public final class PayVerifyServer {
    public static final String PATH = "/zone/1.0.1/googlePay/verifyPurchaseVip.html";
    private final HttpServer server;

    public PayVerifyServer(String keySeed) throws IOException {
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
        server.start();
    }

    /** The address to set as the "pay.verify.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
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
