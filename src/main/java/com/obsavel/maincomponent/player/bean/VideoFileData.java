/*
 * Carries the metadata for one video and moves it through an Android Parcel: file location, size,
 * duration, download and ad settings, a selection flag and a content Uri. writeToParcel and the
 * Parcel constructor handle sixteen fields in one fixed sequence. A field added to one must be
 * added to the other at the same position, or every field after it reads the wrong bytes.
 */
package com.obsavel.maincomponent.player.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoFileData implements Parcelable {

    public String album;
    public String date;
    public String name;
    public String icon;
    public String path;
    public String type;
    public long size;
    public long duration;
    public String videoId;
    public int downloadType;
    public boolean isChecked;
    public long lastModified;
    public String downloadUrl;
    public int adType;
    public Uri uri;
    public String videoImageUrl;

    public VideoFileData() {
    }

    public VideoFileData(Parcel in) {
        album = in.readString();
        date = in.readString();
        name = in.readString();
        icon = in.readString();
        path = in.readString();
        type = in.readString();
        size = in.readLong();
        duration = in.readLong();
        videoId = in.readString();
        downloadType = in.readInt();
        // The flag is carried as an int. writeToParcel sends 1 for true and 0 for false, and any
        // value other than 1 reads back as false.
        isChecked = in.readInt() == 1;
        lastModified = in.readLong();
        downloadUrl = in.readString();
        adType = in.readInt();
        // The Uri class loader is passed so the framework can rebuild the Uri that writeToParcel
        // stored with writeParcelable, just before videoImageUrl.
        uri = in.readParcelable(Uri.class.getClassLoader());
        videoImageUrl = in.readString();
    }

    public static final Creator<VideoFileData> CREATOR = new Creator<VideoFileData>() {
        @Override
        public VideoFileData createFromParcel(Parcel in) {
            return new VideoFileData(in);
        }

        @Override
        public VideoFileData[] newArray(int size) {
            return new VideoFileData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album);
        dest.writeString(date);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(videoId);
        dest.writeInt(downloadType);
        dest.writeInt(isChecked ? 1 : 0);
        dest.writeLong(lastModified);
        dest.writeString(downloadUrl);
        dest.writeInt(adType);
        dest.writeParcelable(uri, flags);
        dest.writeString(videoImageUrl);
    }


    @Override
    public String toString() {
        // The output leaves out uri and videoImageUrl and prints videoId without quotes, so it
        // does not show every field that is parcelled.
        return "VideoFileData{" +
                "album='" + album + '\'' +
                ", date='" + date + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", videoId=" + videoId +
                ", downloadType=" + downloadType +
                ", isChecked=" + isChecked +
                ", lastModified=" + lastModified +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", adType=" + adType +
                '}';
    }
}
