/*
 * Holds paging variables for a user's IGTV query: first defaults to 12, after and id default to
 * the empty string rather than null, and each accessor stores and returns its value unchanged.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class UserIGTVVariablesParams {
    public int first = 12;
    public String after = "";
    public String id = "";

    public final int getFirst() {
        return this.first;
    }

    public final void setFirst(int first) {
        this.first = first;
    }

    public final String getAfter() {
        return this.after;
    }

    public final void setAfter(String after) {
        this.after = after;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
