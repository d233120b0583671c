/*
 * Runs MainActivity's media pager and download history end to end under Robolectric. A loopback
 * server returns 4096 zero bytes as video/mp4 for any path, and three items point at clip1 to
 * clip3 on it. The test opens VideoPhotoActivity from MainActivity, taps download and waits until
 * the repository lists a downloaded file. It then goes back to MainActivity's history tab and
 * checks the first row's date against today. Finally it taps share and reads the content URI out
 * of the chooser.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.core.data.repository.SafeRepositoryKt;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.AppViewIds;
import com.sun.net.httpserver.HttpServer;
import com.sysalor.notes.start.StartTest;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import video.player.ui.ViewIds;

/** The older downloader's media pager and its download history: page counter, download, dated rows, share. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHistoryTest {
    /**
     * Created before and stopped after each test, so each run gets a fresh port.
     */
    private HttpServer media;

    @Before
    public void mediaServer() throws Exception {
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/", exchange -> {
            // One handler serves every path, so the response is the same for every clip; the name
            // only shapes the file that is saved.
            byte[] clip = new byte[4096];
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, clip.length);
            // Closing the response body ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });
        media.start();
    }

    @After
    public void stop() {
        media.stop(0);
    }

    @Test
    public void aPagerItemDownloadsIntoTheHistoryWhoseDatedRowSharesIt() throws Exception {
        // Shared storage laid out as on a device: the public folders (Download) under its root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Context app = RuntimeEnvironment.getApplication();
        // Puts a session cookie into video_download_info before MainActivity is built, so it is
        // present from setup on.
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", "sessionid=1").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ArrayList<VideoFileData> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            VideoFileData item = new VideoFileData();
            // Each item URL targets this server's port, so the download stays on the loopback
            // interface.
            item.path = "http://127.0.0.1:" + media.getAddress().getPort() + "/clip" + i + ".mp4";
            item.type = "video";
            items.add(item);
        }

        VideoPhotoActivity.start(main, items, MediaType.FEED);
        // The pager is built from the intent MainActivity just started, which carries the three
        // items and the FEED type.
        VideoPhotoActivity pager = Robolectric.buildActivity(VideoPhotoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // MainActivity is paused and stopped as when the pager covers it, and restarted once the
        // pager finishes.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        // The title counts from 1, so the first of three items reads 1/3.
        assertEquals("1/3", ((TextView) pager.findViewById(ViewIds.tvVideoPhotoTitle)).getText().toString());
        pager.findViewById(ViewIds.ivDownload).performClick();

        // The download completes asynchronously; waitFor polls until the repository's file query
        // returns at least one entry.
        StartTest.waitFor(() -> !SafeRepositoryKt.queryVideoFiles(app).isEmpty());
        pager.finish();
        controller.restart().start().resume();

        // The history tab lists the downloaded file, dated the day it was saved.
        main.setCurrentTab(2);
        RecyclerView rows = main.findViewById(AppViewIds.rvHistory);
        // Rows bind asynchronously, so the wait also requires the date view to exist in the first
        // row.
        StartTest.waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tvItemTime) != null);
        View row = rows.getChildAt(0);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                ((TextView) row.findViewById(R.id.tvItemTime)).getText().toString());

        // Other intents may be started before the chooser, so they are drained until an
        // ACTION_CHOOSER intent turns up.
        row.findViewById(R.id.llItemShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser wraps the send intent in EXTRA_INTENT, and the file travels as that intent's
        // EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The URI path keeps the saved file's name, clip1.mp4, which comes from the first item.
        assertTrue(shared.toString(), shared.getPath().endsWith("clip1.mp4"));
    }
}
