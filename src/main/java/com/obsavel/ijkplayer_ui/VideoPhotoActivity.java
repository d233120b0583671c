/*
 * Opened by start with a parcelable list and a MediaType name, this activity shows each item in
 * its own VideoFragment inside a ViewPager built in code. While alive it is registered on the
 * default EventBus. A PlayCompleteEvent aimed at this activity advances to the next page, and
 * sendDownloadEvent posts the current item with the media type's ordinal as a
 * VideoPhotoDownloadEvent.
 */
package com.obsavel.ijkplayer_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obsavel.ijkplayer_ui.event.PlayCompleteEvent;
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent;
import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.maincomponent.player.bean.VideoFileData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Pages through a list of videos and photos, one VideoFragment a page; a finished video moves on
 * to the next page.
 */
public class VideoPhotoActivity extends AppCompatActivity {
    /**
     * The empty list and DEFAULT type stay when the intent lacks these extras.
     */
    private ArrayList<VideoFileData> items = new ArrayList<>();
    private MediaType mediaType = MediaType.DEFAULT;
    private ViewPager pager;

    public static void start(Context context, ArrayList<VideoFileData> items, MediaType type) {
        // A null or empty list starts nothing, so the pager never opens with zero pages.
        if (context == null || items == null || items.isEmpty()) return;
        context.startActivity(new Intent(context, VideoPhotoActivity.class)
                .putParcelableArrayListExtra("intent_video_photo_list", items)
                .putExtra("intent_media_type", type != null ? type.name() : MediaType.DEFAULT.name()));
    }

    public static void launch(Context context, ArrayList<VideoFileData> items, MediaType type) {
        start(context, items, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<VideoFileData> list = getIntent().getParcelableArrayListExtra("intent_video_photo_list");
        if (list != null) items = list;
        String type = getIntent().getStringExtra("intent_media_type");
        if (type != null) mediaType = MediaType.valueOf(type);
        pager = new ViewPager(this);
        // The state pager adapter adds its fragments to the container by id, so the pager must
        // have an id before the adapter is set.
        pager.setId(android.R.id.content + 2);
        setContentView(pager);
        // Only the visible page is resumed; the other pages stop at STARTED.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                VideoFragment fragment = new VideoFragment();
                Bundle args = new Bundle();
                args.putParcelable("intent_video_photo_data", items.get(position));
                // VideoFragment counts pages from 1 and takes 0 as no position.
                args.putInt("intent_video_photo_position", position + 1);
                // For example, the first of three items gets position 1 and count 3.
                args.putInt("intent_video_photo_count", items.size());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        // Registration here is paired with unregister in onDestroy, so a finished activity
        // receives no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayCompleteEvent event) {
        // Every open VideoPhotoActivity gets the event, so only the one it names moves. With 3
        // items on index 2, the check 3 < 3 fails and the last page stays.
        if (event.activity == this && pager.getCurrentItem() + 1 < items.size()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    /** Asks the downloader for the current item and where it came from. */
    public void sendDownloadEvent() {
        // Without this guard, items.get would throw when there are no items.
        if (items.isEmpty()) return;
        ArrayList<VideoFileData> current = new ArrayList<>();
        current.add(items.get(pager.getCurrentItem()));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("event_video_photo_download", current);
        // The receiver gets the ordinal, so reordering the MediaType constants changes what it
        // reads.
        bundle.putInt("video_Photo_Data_From", mediaType.ordinal());
        EventBus.getDefault().post(new VideoPhotoDownloadEvent(bundle));
    }
}
