/*
 * Dispatches a tap on a download history row by the id of the tapped view. Share builds a
 * FileProvider content URI for the file and opens a chooser, more asks the fragment for its row
 * menu, and any other view opens the player. A row with no path, or a fragment with no context, is
 * ignored.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import java.io.File;

/** A history row's controls: share sends the file, more opens the row menu, the cover or play opens the player. */
public final class RecordItemActionListener implements HistoryAdapter.OnItemActionListener {
    private final DownloadRecordFragment fragment;

    public RecordItemActionListener(DownloadRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View view, int position, VideoFileData data) {
        Context context = fragment.getContext();
        if (context == null || data.path == null) return;
        int id = view.getId();
        if (id == R.id.llItemShare) {
            // The authority is the package name plus ".fileprovider". It must match a declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(data.path));
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, null));
        } else if (id == R.id.llItemMore) {
            fragment.showItemMenu(view, data);
        } else {
            // Any view id other than share or more lands here, for example the cover or the play
            // button.
            VideoPlayerActivity.start(context, data);
        }
    }
}
