/*
 * A Parcelable value object for a hashtag: its id, media count, name, picture URL, subtitle and a
 * default-avatar flag, so it can travel in Intents and Bundles. writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order, because a Parcel is read
 * positionally. The CREATOR field is the static factory the Android Parcelable framework looks up
 * to rebuild instances.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class HashTagDetail implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    /**
     * The three strings start empty rather than null. Fields rebuilt from a Parcel can still be
     * null if a null was written.
     */
    public HashTagDetail() {
        name = "";
        profile_pic_url = "";
        search_result_subtitle = "";
    }

    public long id = 0;

    public int media_count = 0;

    public String name;

    public String profile_pic_url;

    public String search_result_subtitle;

    public boolean use_default_avatar = false;

    public final long getId() {
        return id;
    }

    public final int getMedia_count() {
        return media_count;
    }

    public final String getName() {
        return name;
    }

    public final String getProfile_pic_url() {
        return profile_pic_url;
    }

    public final String getSearch_result_subtitle() {
        return search_result_subtitle;
    }

    public final boolean getUse_default_avatar() {
        return use_default_avatar;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMedia_count(int media_count) {
        this.media_count = media_count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public final void setSearch_result_subtitle(String search_result_subtitle) {
        this.search_result_subtitle = search_result_subtitle;
    }

    public final void setUse_default_avatar(boolean use_default_avatar) {
        this.use_default_avatar = use_default_avatar;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeInt(media_count);
        parcel.writeString(name);
        parcel.writeString(profile_pic_url);
        parcel.writeString(search_result_subtitle);
        // Parcel has no boolean writer here, so the flag is written as the byte 1 or 0.
        parcel.writeByte(use_default_avatar ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the object contains no file descriptors.
        return 0;
    }

    public HashTagDetail(Parcel parcel) {
        // this() sets the empty-string defaults first, and then each field is overwritten in the
        // exact order writeToParcel used.
        this();
        id = parcel.readLong();
        media_count = parcel.readInt();
        name = parcel.readString();
        profile_pic_url = parcel.readString();
        search_result_subtitle = parcel.readString();
        // Any nonzero byte reads back as true. For example, a written 1 gives true and a written 0
        // gives false.
        use_default_avatar = parcel.readByte() != (byte) 0;
    }

    public static final class CREATOR implements Parcelable.Creator<HashTagDetail> {
        public CREATOR() {}

        @Override
        public HashTagDetail createFromParcel(Parcel parcel) {
            return new HashTagDetail(parcel);
        }

        @Override
        public HashTagDetail[] newArray(int size) {
            return new HashTagDetail[size];
        }
    }
}
