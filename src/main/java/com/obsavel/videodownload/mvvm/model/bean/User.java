/*
 * Holds one user profile record and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes all eleven fields in a fixed order, and the User(Parcel)
 * constructor reads them back in that same order, with each boolean packed into a single byte. The
 * static CREATOR gives Android the factory it needs to rebuild users and user arrays from a
 * Parcel, and toString prints every field by name.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class User implements Parcelable {
    /**
     * Android looks up a public static field named CREATOR on a Parcelable class; here the field's
     * type is the nested class of the same name, so CREATOR refers to both.
     */
    public static final CREATOR CREATOR = new CREATOR();
    public String full_name;
    public boolean has_anonymous_profile_picture;
    public boolean is_favorite;
    public boolean is_private;
    public boolean is_unpublished;
    public boolean is_verified;
    public long latest_reel_media;
    public long pk;
    public String profile_pic_id;
    public String profile_pic_url;
    public String username;

    /**
     * Leaves strings null, booleans false and both longs 0; the Parcel constructor calls it before
     * reading.
     */
    public User() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the wire format: Parcel stores values by position only, so this sequence
        // must match User(Parcel) line for line, or every later read picks up the wrong value.
        parcel.writeString(this.full_name);
        // Each boolean becomes one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        parcel.writeByte(this.has_anonymous_profile_picture ? (byte) 1 : 0);
        parcel.writeByte(this.is_favorite ? (byte) 1 : 0);
        parcel.writeByte(this.is_private ? (byte) 1 : 0);
        parcel.writeByte(this.is_unpublished ? (byte) 1 : 0);
        parcel.writeByte(this.is_verified ? (byte) 1 : 0);
        // Both longs go in as full 64-bit values, latest_reel_media before pk, mirroring the
        // reads.
        parcel.writeLong(this.latest_reel_media);
        parcel.writeLong(this.pk);
        parcel.writeString(this.profile_pic_id);
        parcel.writeString(this.profile_pic_url);
        parcel.writeString(this.username);
    }

    public final String getFull_name() {
        return this.full_name;
    }

    public final void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public final boolean getHas_anonymous_profile_picture() {
        return this.has_anonymous_profile_picture;
    }

    public final void setHas_anonymous_profile_picture(boolean has_anonymous_profile_picture) {
        this.has_anonymous_profile_picture = has_anonymous_profile_picture;
    }

    /**
     * Accessors for the is_ fields reuse the field name as the getter name, and the setters drop
     * the "is", as in set_favorite.
     */
    public final boolean is_favorite() {
        return this.is_favorite;
    }

    public final void set_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public final boolean is_private() {
        return this.is_private;
    }

    public final void set_private(boolean is_private) {
        this.is_private = is_private;
    }

    public final boolean is_unpublished() {
        return this.is_unpublished;
    }

    public final void set_unpublished(boolean is_unpublished) {
        this.is_unpublished = is_unpublished;
    }

    public final boolean is_verified() {
        return this.is_verified;
    }

    public final void set_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public final long getLatest_reel_media() {
        return this.latest_reel_media;
    }

    public final void setLatest_reel_media(long latest_reel_media) {
        this.latest_reel_media = latest_reel_media;
    }

    public final long getPk() {
        return this.pk;
    }

    public final void setPk(long pk) {
        this.pk = pk;
    }

    public final String getProfile_pic_id() {
        return this.profile_pic_id;
    }

    public final void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public final String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public final void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }


    @Override
    public String toString() {
        // Builds a string such as User(full_name=x, has_anonymous_profile_picture=false, ...,
        // username=y); null strings print as null.
        StringBuilder stringBuilder = new StringBuilder("User(full_name=");
        stringBuilder.append(this.full_name);
        stringBuilder.append(", has_anonymous_profile_picture=");
        stringBuilder.append(this.has_anonymous_profile_picture);
        stringBuilder.append(", is_favorite=");
        stringBuilder.append(this.is_favorite);
        stringBuilder.append(", is_private=");
        stringBuilder.append(this.is_private);
        stringBuilder.append(", is_unpublished=");
        stringBuilder.append(this.is_unpublished);
        stringBuilder.append(", is_verified=");
        stringBuilder.append(this.is_verified);
        stringBuilder.append(", latest_reel_media=");
        stringBuilder.append(this.latest_reel_media);
        stringBuilder.append(", pk=");
        stringBuilder.append(this.pk);
        stringBuilder.append(", profile_pic_id=");
        stringBuilder.append(this.profile_pic_id);
        stringBuilder.append(", profile_pic_url=");
        stringBuilder.append(this.profile_pic_url);
        stringBuilder.append(", username=");
        stringBuilder.append(this.username);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * The factory Android calls to rebuild instances; it keeps no state, so one shared instance is
     * enough.
     */
    public static final class CREATOR implements Parcelable.Creator<User> {
        public CREATOR() {
        }

        @Override
        public User createFromParcel(Parcel parcel) {
            // Delegates to User(Parcel), which consumes exactly the values writeToParcel produced.
            return new User(parcel);
        }


        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested size in which every element starts null.
            return new User[size];
        }


    }


    /**
     * Reads fields in the exact order writeToParcel wrote them; a new field must be added at the
     * same position on both sides.
     */
    public User(Parcel parcel) {
        this();
        this.full_name = parcel.readString();
        this.has_anonymous_profile_picture = parcel.readByte() != 0;
        this.is_favorite = parcel.readByte() != 0;
        this.is_private = parcel.readByte() != 0;
        this.is_unpublished = parcel.readByte() != 0;
        this.is_verified = parcel.readByte() != 0;
        this.latest_reel_media = parcel.readLong();
        this.pk = parcel.readLong();
        this.profile_pic_id = parcel.readString();
        this.profile_pic_url = parcel.readString();
        this.username = parcel.readString();
    }


    @Override
    public int describeContents() {
        // Returning 0 declares no special objects, such as file descriptors, in the flattened
        // form, which holds because only strings, bytes and longs are written.
        return 0;
    }
}
