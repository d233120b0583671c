/*
 * Checks SubResManager's sub-resource download and its gradient parser. The first test builds a
 * zip holding one VIP_firstopen_UI.json entry and serves it from a loopback HTTP server. It stores
 * that URL under the sub_res preference and waits until the manager has recorded the URL under
 * sub_res_success and removed the downloaded zip. It then reads the parsed text_color and
 * downloads again, expecting the server to be hit just once. The second test parses a gradient
 * with and without its angle.
 */
package app.subres;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.sun.net.httpserver.HttpServer;
import com.sysalor.common.BaseContext;
import com.sysalor.common.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubResManagerTest {

    @Test
    public void downloadsTheConfiguredZipOnceAndReadsItsVipConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseContext.Companion.init(context);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive is built in memory; closing the stream in try-with-resources writes the
        // central directory, so body holds a complete zip only after this block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("VIP_firstopen_UI.json"));
            zip.write("{\"text_color\":\"FF0000-0000FF,90\"}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = bytes.toByteArray();
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back below when the URL is built; backlog
        // 0 takes the default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/sub.zip", exchange -> {
            // Counts requests so the last assertion can tell whether the second downloadSubRes
            // reached the network.
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + http.getAddress().getPort() + "/sub.zip";
            SPUtil.setSP("sub_res", url);
            SubResManager.INSTANCE.downloadSubRes(context);
            File zipFile = new File(SubResManager.INSTANCE.getSubResPath(context, ".zip"));
            // The download runs asynchronously, so this polls every 20 ms for at most 10 seconds
            // until both signs of completion hold: the success key equals the URL and the zip file
            // is gone.
            long end = System.currentTimeMillis() + 10_000;
            while ((!url.equals(SPUtil.getSP("sub_res_success", "")) || zipFile.exists())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(url, SPUtil.getSP("sub_res_success", ""));
            assertFalse(zipFile.exists());
            assertEquals("FF0000-0000FF,90", SubResManager.INSTANCE.getSubRes(context).getText_color());

            SubResManager.INSTANCE.downloadSubRes(context);
            // A fixed pause gives a second download time to reach the server if it were going to;
            // hits must stay at 1.
            Thread.sleep(200);
            assertEquals(1, hits.get());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void parsesGradientsAndKeepsDefaultsOnBadInput() {
        Pair<GradientDrawable.Orientation, int[]> red2blue = SubResManager.INSTANCE.parseGradient("FF0000-0000FF,90");
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, red2blue.getFirst());
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, red2blue.getSecond());

        Pair<GradientDrawable.Orientation, int[]> noAngle = SubResManager.INSTANCE.parseGradient("FF0000-0000FF");
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, noAngle.getFirst());
        // Without the comma and angle the parser falls back to LEFT_RIGHT and white for both
        // colors, rather than the two colors it could read.
        assertArrayEquals(new int[] {Color.WHITE, Color.WHITE}, noAngle.getSecond());
        assertTrue(SubResManager.INSTANCE.getSubResPath(context(), "").endsWith("SubRes"));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
