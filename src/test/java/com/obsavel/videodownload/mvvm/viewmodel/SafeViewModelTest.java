/*
 * Checks locking a file into the safe and unlocking it again with SafeAddViewModel and
 * SafeListViewModel. The test opens file.db at version 2, writes a three-byte file under filesDir
 * and registers it in file_info. It loads the file through the add model and locks it, then checks
 * that the file moved to filesDir/safe and its row from file_info to hide_info. The list model
 * then loads the safe and unlocks its first entry, and the test checks that both moves were
 * reversed.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.local.db.DatabaseHelper;

/** The private safe: a locked file moves to filesDir/safe and from file_info to hide_info; unlocking undoes both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeViewModelTest {

    /**
     * Idles the main looper and sleeps 10 ms per round, up to 500 rounds, so LiveData values
     * posted from background work arrive; fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void lockThenUnlockMovesFileAndRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database is opened before rows are inserted and before either view model queries it.
        DatabaseHelper.openDatabase(app, "file.db", 2);
        File file = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The row's file_path must equal the file's path, since every later query looks the row up
        // by that path.
        DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                new Object[]{file.getPath(), "https://example.com/clip.mp4", 1});

        SafeAddViewModel add = new SafeAddViewModel();
        add.loadFiles(app);
        // loadFiles fills the LiveData asynchronously; a non-null value means loading has
        // finished.
        await(() -> add.getVideoFiles().getValue() != null);
        VideoFileData video = add.getVideoFiles().getValue().get(0);
        assertEquals(file.getPath(), video.path);

        add.lockFiles(app, Collections.singletonList(video));
        // The loading value turning true is what this test waits on before checking the move.
        await(() -> Boolean.TRUE.equals(add.getLoading().getValue()));
        File hidden = new File(app.getFilesDir(), "safe/clip.mp4");
        assertTrue(hidden.exists());
        assertFalse(file.exists());
        // Both tables are queried by the original path, so the hide_info row keeps the path the
        // file had before locking.
        String[] path = {file.getPath()};
        assertFalse(DatabaseHelper.exists("select id from file_info where file_path = ?", path));
        assertTrue(DatabaseHelper.exists("select id from hide_info where file_path = ?", path));

        SafeListViewModel list = new SafeListViewModel();
        list.loadSafeFiles();
        await(() -> list.getSafeFiles().getValue() != null && !list.getSafeFiles().getValue().isEmpty());
        list.unlockFile(app, list.getSafeFiles().getValue().get(0));
        // An empty safe list marks the unlock as finished.
        await(() -> list.getSafeFiles().getValue() != null && list.getSafeFiles().getValue().isEmpty());
        assertTrue(file.exists());
        assertFalse(hidden.exists());
        assertTrue(DatabaseHelper.exists("select id from file_info where file_path = ?", path));
        assertFalse(DatabaseHelper.exists("select id from hide_info where file_path = ?", path));
    }
}
