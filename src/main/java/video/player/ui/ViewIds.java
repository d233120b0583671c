/*
 * Copies the player's view ids from R into same-named constants, so its views are looked up
 * through this class. An id is one number shared by all layouts: findViewById with it returns null
 * in any layout that does not declare that id, so each constant only finds a view in the layouts
 * that declare it.
 */
package video.player.ui;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The view ids of the video player's screens, as R gives them. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int brightnessTv = R.id.brightnessTv;
    public static final int dimMask = R.id.dimMask;
    public static final int dimMaskBottom = R.id.dimMaskBottom;
    public static final int fullScreenIv = R.id.fullScreenIv;
    public static final int ivDownload = R.id.ivDownload;
    public static final int ivVideoDownloadRecord = R.id.ivVideoDownloadRecord;
    public static final int ivVideoPhotoBack = R.id.ivVideoPhotoBack;
    public static final int ivVideoShare = R.id.ivVideoShare;
    public static final int llVideoPhotoTop = R.id.llVideoPhotoTop;
    public static final int lockOperationIv = R.id.lockOperationIv;
    public static final int nightModeIv = R.id.nightModeIv;
    public static final int orientationIv = R.id.orientationIv;
    public static final int playIv = R.id.playIv;
    public static final int playedTimeTv = R.id.playedTimeTv;
    public static final int seekBar = R.id.seekBar;
    public static final int silenceIv = R.id.silenceIv;
    public static final int subtitleTv = R.id.subtitleTv;
    public static final int toolBar = R.id.toolBar;
    public static final int totalTimeTv = R.id.totalTimeTv;
    public static final int tvVideoPhotoTitle = R.id.tvVideoPhotoTitle;
    public static final int tv_loading_des = R.id.tv_loading_des;
    /**
     * videoController is a view id, distinct from LayoutRes.video_controller, which is a layout
     * id.
     */
    public static final int videoController = R.id.videoController;
    public static final int video_view = R.id.video_view;
}
