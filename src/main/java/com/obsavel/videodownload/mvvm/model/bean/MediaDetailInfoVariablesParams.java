/*
 * A mutable set of request variables: a shortcode plus settings for child, fetched and parent
 * comment counts and a threaded-comments flag. Every field starts with a preset default, so
 * callers set only what differs, typically the shortcode. The setters do no checks, so a count may
 * be set to zero or to a negative value.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class MediaDetailInfoVariablesParams {
    /**
     * Starts empty, so a request built without calling setShortcode carries an empty string.
     */
    public String shortcode = "";

    public int child_comment_count = 3;

    public int fetch_comment_count = 40;

    public int parent_comment_count = 24;

    /**
     * Defaults to true, and stays true unless setHas_threaded_comments(false) is called.
     */
    public boolean has_threaded_comments = true;

    public final int getChild_comment_count() {
        return child_comment_count;
    }

    public final int getFetch_comment_count() {
        return fetch_comment_count;
    }

    public final boolean getHas_threaded_comments() {
        return has_threaded_comments;
    }

    public final int getParent_comment_count() {
        return parent_comment_count;
    }

    public final String getShortcode() {
        return shortcode;
    }

    public final void setChild_comment_count(int child_comment_count) {
        this.child_comment_count = child_comment_count;
    }

    public final void setFetch_comment_count(int fetch_comment_count) {
        this.fetch_comment_count = fetch_comment_count;
    }

    public final void setHas_threaded_comments(boolean has_threaded_comments) {
        this.has_threaded_comments = has_threaded_comments;
    }

    public final void setParent_comment_count(int parent_comment_count) {
        this.parent_comment_count = parent_comment_count;
    }

    public final void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }
}
