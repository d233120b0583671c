/*
 * A mutable holder for one downloadable post: its list of media files, a media type code, and
 * caption text with author name, avatar URL and caption nodes. Both lists start empty, and the
 * caption strings start null. Equality and hashing use only mediaBeanList, so two beans holding
 * the same files in the same order are equal even when their captions or mediaType differ. Whether
 * two file entries match is decided by VideoFileData.equals.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.util.ArrayList;
import java.util.Objects;

public final class DownloadMediaBean {
    public int mediaType = 1;

    public ArrayList<VideoFileData> mediaBeanList = new ArrayList<>();

    public String captionText;

    public String captionUserName;

    public String captionUserAvatarUrl;

    public ArrayList<String> captionNodeList = new ArrayList<>();

    public final ArrayList<String> getCaptionNodeList() {
        return captionNodeList;
    }

    public final String getCaptionText() {
        return captionText;
    }

    public final String getCaptionUserAvatarUrl() {
        return captionUserAvatarUrl;
    }

    public final String getCaptionUserName() {
        return captionUserName;
    }

    public final ArrayList<VideoFileData> getMediaBeanList() {
        return mediaBeanList;
    }

    public final int getMediaType() {
        return mediaType;
    }

    public final void setCaptionNodeList(ArrayList<String> captionNodeList) {
        this.captionNodeList = captionNodeList;
    }

    public final void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public final void setCaptionUserAvatarUrl(String captionUserAvatarUrl) {
        this.captionUserAvatarUrl = captionUserAvatarUrl;
    }

    public final void setCaptionUserName(String captionUserName) {
        this.captionUserName = captionUserName;
    }

    /**
     * Keep this list non-null: hashCode calls mediaBeanList.hashCode() directly, while equals goes
     * through Objects.equals.
     */
    public final void setMediaBeanList(ArrayList<VideoFileData> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean equals(Object other) {
        // Every caption field and mediaType is left out of the comparison.
        return !(other instanceof DownloadMediaBean) ? false : Objects.equals(mediaBeanList, ((DownloadMediaBean) other).mediaBeanList);
    }

    @Override
    public int hashCode() {
        return mediaBeanList.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadMediaBean(mediaType=" + mediaType + ", mediaBeanList=" + mediaBeanList + ", captionText=" + captionText + ", captionUserName=" + captionUserName + ", captionUserAvatarUrl=" + captionUserAvatarUrl + ", captionNodeList=" + captionNodeList + ")";
    }
}
