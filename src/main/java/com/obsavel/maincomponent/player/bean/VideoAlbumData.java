/*
 * Holds an album name and its list of VideoFileData items, and flattens both into an Android
 * Parcel; the Parcel constructor, which CREATOR calls, reads the fields back in the order that
 * writeToParcel writes them.
 */
package com.obsavel.maincomponent.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoAlbumData implements Parcelable {

    public String albumName;
    public List<VideoFileData> videoFileDatas;

    public VideoAlbumData() {
    }

    public VideoAlbumData(Parcel in) {
        albumName = in.readString();
        videoFileDatas = in.createTypedArrayList(VideoFileData.CREATOR);
    }

    public static final Creator<VideoAlbumData> CREATOR = new Creator<VideoAlbumData>() {
        @Override
        public VideoAlbumData createFromParcel(Parcel in) {
            return new VideoAlbumData(in);
        }

        @Override
        public VideoAlbumData[] newArray(int size) {
            return new VideoAlbumData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor: the name string first, then the
        // typed list.
        dest.writeString(albumName);
        dest.writeTypedList(videoFileDatas);
    }
}
