package app.core.main.data;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.maincomponent.player.bean.VideoFileData;

/** Tells observers of each file the downloader has saved. */
public final class VideoFileLiveData {
    private VideoFileLiveData() {
    }

    /**
     * There is one app-wide instance: setValue must run on the main thread, and postValue is for
     * other threads.
     */
    public static final MutableLiveData<VideoFileData> liveData = new MutableLiveData<>();

    public static MutableLiveData<VideoFileData> getLiveData() {
        return liveData;
    }
}
