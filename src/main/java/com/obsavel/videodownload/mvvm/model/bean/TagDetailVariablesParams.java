/*
 * Holds paging variables for a tag-detail query: first defaults to 12, after and tag_name default
 * to the empty string rather than null, and the accessors store and return values unchanged.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class TagDetailVariablesParams {
    public int first = 12;
    public String after = "";
    public String tag_name = "";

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

    public final String getTag_name() {
        return this.tag_name;
    }

    public final void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
