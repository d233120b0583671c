package app.video.core;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The view ids of the downloader's Instagram home pages, as R gives them. */
public final class AppViewIds {
    private AppViewIds() {
    }

    public static final int srlRefresh = R.id.srlRefresh;
    public static final int rvRecyclerView = R.id.rvRecyclerView;
    public static final int viewPagerMainActivity = R.id.viewPagerMainActivity;
    public static final int tabLayoutMainActivity = R.id.tabLayoutMainActivity;
    public static final int ivHomeSearch = R.id.ivHomeSearch;
    public static final int ivHomeSave = R.id.ivHomeSave;
}
