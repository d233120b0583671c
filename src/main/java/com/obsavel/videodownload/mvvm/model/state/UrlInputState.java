package com.obsavel.videodownload.mvvm.model.state;

/** What the link page has found for the pasted link, and how many of its downloads still run. */
public final class UrlInputState {
    /**
     * hasMp4 and taskCount have no setters; callers write these public fields directly.
     */
    public boolean hasMp4;
    /**
     * The number of this link's downloads still running; zero means none are left.
     */
    public int taskCount;
    public String title;
    public String videoUrl;
    public String description;
    public String coverUrl;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
