/*
 * Displays a swipeable pager of the media files whose paths arrive in the "filePaths" intent
 * extra. onCreate walks the paths in order, skips files that do not exist, and picks a page type
 * from the MIME type of each file name. A video becomes an inflated page with a play button and a
 * thumbnail filled in asynchronously. An image becomes a zoomable PhotoView, and any other type is
 * dropped. The pages go to a ViewPageAdapter, so page order follows path order minus the skipped
 * files.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.ViewPageAdapter;

import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.utils.ThumbnailCache;
import com.obsavel.videodownload.utils.VideoFileLoader;
import com.obsavel.videodownload.utils.VideoFileUtil;
import core.kit.app.media.launcher.MediaLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ShowPhotoActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * filePaths must be non-null, while a null context turns the call into a no-op.
         */
        public final void start(Context context, ArrayList<String> filePaths) {
            Intrinsics.checkNotNullParameter(filePaths, "filePaths");
            Intent intent = new Intent(context, ShowPhotoActivity.class);
            intent.putExtra("filePaths", filePaths);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_show);
        // Collects pages in path order; it stays empty when the extra is missing or empty, which
        // leaves the pager with no pages.
        ArrayList pages = new ArrayList();
        ArrayList<String> filePaths = getIntent().getStringArrayListExtra("filePaths");
        if (!(filePaths == null || filePaths.isEmpty())) {
            for (String filePath : filePaths) {
                if (!VideoFileUtil.isFileExist(filePath)) {
                    continue;
                } else {
                    File file = new File(filePath);
                    // The type comes from the file name alone, not its contents, and a null result
                    // fails the check below.
                    String mimeType = VideoFileUtil.getMimeType(file.getName());
                    Intrinsics.checkNotNullExpressionValue(mimeType, "VideoFileUtil.getMimeType(file.name)");
                    // The match is a case-sensitive substring test, so a type such as video/mp4
                    // picks the video page.
                    if (StringsKt.contains(mimeType, "video", false)) {
                        // Inflated with the pager as parent for layout parameters but not attached
                        // (attachToRoot is false); it is only collected into pages.
                        View videoPage = LayoutInflater.from(this).inflate(R.layout.item_video_show, (ViewPager) findCachedViewById(AppViewIds.vpShowPhoto), false);
                        // Load the video thumbnail off the main thread, using the cache when possible
                        new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                // The Ref holder carries the bitmap chosen on this worker thread
                                // over to the UI-thread runnable.
                                Ref.ObjectRef<Bitmap> thumbnail = new Ref.ObjectRef<>();
                                // The cache key is the file name alone, not the full path.
                                thumbnail.element = ThumbnailCache.getBitmap(file.getName());
                                if (thumbnail.element == null) {
                                    // On a cache miss the thumbnail is read from the file and
                                    // cached only if that succeeds, so a failed read is tried
                                    // again the next time.
                                    thumbnail.element = VideoFileUtil.getVideoThumbnail(file.getPath());
                                    if (thumbnail.element != null) {
                                        ThumbnailCache.putBitmap(file.getName(), thumbnail.element);
                                    }
                                }
                                // Views may only be changed on the UI thread; when no thumbnail
                                // was found, the image view keeps whatever the layout gave it.
                                ShowPhotoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (thumbnail.element != null) {
                                            Intrinsics.checkNotNullExpressionValue(videoPage, "view");
                                            ((AppCompatImageView) videoPage.findViewById(AppViewIds.ivVideoThumb))
                                                    .setImageBitmap(thumbnail.element);
                                        }
                                    }
                                });
                            }
                        }).start();
                        Intrinsics.checkNotNullExpressionValue(videoPage, "view");
                        ((TextView) videoPage.findViewById(AppViewIds.tvVideoPlay)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                // Builds a one-item list for this video; if MediaLauncher.tryOpen
                                // returns false, VideoPhotoActivity plays it instead.
                                VideoFileData data = VideoFileLoader.INSTANCE.load(ShowPhotoActivity.this, file.getPath());
                                ArrayList<VideoFileData> videoList = new ArrayList<>();
                                videoList.add(data);
                                if (!MediaLauncher.Companion.tryOpen(ShowPhotoActivity.this, null, videoList, MediaType.DEFAULT)) {
                                    VideoPhotoActivity.start(ShowPhotoActivity.this, videoList, MediaType.DEFAULT);
                                }
                            }
                        });
                        pages.add(videoPage);
                    } else {
                        if (StringsKt.contains(mimeType, "image", false)) {
                            PhotoView photoView = new PhotoView(this);
                            // MATCH_PARENT in both directions so the photo fills its page.
                            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            // Decoded at full size on the main thread during onCreate; if decoding
                            // fails, null is set and the view shows nothing.
                            photoView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            pages.add(photoView);
                        }
                    }
                }
            }
        }
        ViewPager viewPager = (ViewPager) findCachedViewById(AppViewIds.vpShowPhoto);
        Intrinsics.checkNotNullExpressionValue(viewPager, "vpShowPhoto");
        viewPager.setAdapter(new ViewPageAdapter(pages));
        ((TextView) findCachedViewById(AppViewIds.tvShowPhotoTitle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShowPhotoActivity.this.finish();
            }
        });
    }

    /**
     * The same lazy id-to-view cache as SetPinActivity: findViewById runs again whenever the
     * stored entry is null.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
