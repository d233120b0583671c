/*
 * Holds the variables of a user-detail reels query: six include flags and the user id, each with a
 * plain getter and setter that store values unchanged. Five of the flags start true and user_id
 * starts as the empty string rather than null, so a fresh instance already has every include flag
 * on except include_logged_out_extras.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class UserDetailReelsVariablesParams {
    public boolean include_chaining = true;
    public boolean include_highlight_reels = true;
    public boolean include_live_status = true;
    /**
     * The only flag without an initializer, so it takes Java's default of false.
     */
    public boolean include_logged_out_extras;
    public boolean include_reel = true;
    public boolean include_suggested_users = true;
    /**
     * Starts empty rather than null, so getUser_id returns null only if null is set explicitly.
     */
    public String user_id = "";

    public final boolean getInclude_chaining() {
        return this.include_chaining;
    }

    public final void setInclude_chaining(boolean include_chaining) {
        this.include_chaining = include_chaining;
    }

    public final boolean getInclude_highlight_reels() {
        return this.include_highlight_reels;
    }

    public final void setInclude_highlight_reels(boolean include_highlight_reels) {
        this.include_highlight_reels = include_highlight_reels;
    }

    public final boolean getInclude_live_status() {
        return this.include_live_status;
    }

    public final void setInclude_live_status(boolean include_live_status) {
        this.include_live_status = include_live_status;
    }

    public final boolean getInclude_logged_out_extras() {
        return this.include_logged_out_extras;
    }

    public final void setInclude_logged_out_extras(boolean include_logged_out_extras) {
        this.include_logged_out_extras = include_logged_out_extras;
    }

    public final boolean getInclude_reel() {
        return this.include_reel;
    }

    public final void setInclude_reel(boolean include_reel) {
        this.include_reel = include_reel;
    }

    public final boolean getInclude_suggested_users() {
        return this.include_suggested_users;
    }

    public final void setInclude_suggested_users(boolean include_suggested_users) {
        this.include_suggested_users = include_suggested_users;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
