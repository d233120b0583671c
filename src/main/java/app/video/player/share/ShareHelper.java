/*
 * Shares one file through the system chooser. The file is exposed through the app's FileProvider
 * with a read grant, so the receiving app can open the content URI.
 */
package app.video.player.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares a local media file through the system's share sheet. */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Activity activity, String path, String title) {
        if (activity == null || path == null) return;
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the path must lie in its configured folders, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(activity.getContentResolver().getType(uri) != null ? activity.getContentResolver().getType(uri) : "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
