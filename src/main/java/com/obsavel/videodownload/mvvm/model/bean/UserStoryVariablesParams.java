/*
 * Holds the variables of a user story query: four id or name lists and one boolean, with accessors
 * that store and return them as given. No list is created up front, so every list reads null until
 * set, and toString prints all five values.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import java.util.List;

public final class UserStoryVariablesParams {
    public List<? extends Object> highlight_reel_ids;
    public List<? extends Object> location_ids;
    public boolean precomposed_overlay;
    public List<String> reel_ids;
    public List<? extends Object> tag_names;

    /**
     * The cast only changes the static type: the same list object comes back, and because generics
     * are erased nothing is checked at run time.
     */
    public final List<Object> getHighlight_reel_ids() {
        return (List<Object>) this.highlight_reel_ids;
    }

    public final void setHighlight_reel_ids(List<? extends Object> highlight_reel_ids) {
        this.highlight_reel_ids = highlight_reel_ids;
    }

    public final List<Object> getLocation_ids() {
        return (List<Object>) this.location_ids;
    }

    public final void setLocation_ids(List<? extends Object> location_ids) {
        this.location_ids = location_ids;
    }

    public final boolean getPrecomposed_overlay() {
        return this.precomposed_overlay;
    }

    public final void setPrecomposed_overlay(boolean precomposed_overlay) {
        this.precomposed_overlay = precomposed_overlay;
    }

    /**
     * reel_ids is the only list typed List<String>, so its getter needs no cast.
     */
    public final List<String> getReel_ids() {
        return this.reel_ids;
    }

    public final void setReel_ids(List<String> reel_ids) {
        this.reel_ids = reel_ids;
    }

    public final List<Object> getTag_names() {
        return (List<Object>) this.tag_names;
    }

    public final void setTag_names(List<? extends Object> tag_names) {
        this.tag_names = tag_names;
    }


    @Override
    public String toString() {
        // Unset lists print as null, since StringBuilder.append writes "null" for a null
        // reference.
        StringBuilder stringBuilder = new StringBuilder("VariablesParams(highlight_reel_ids=");
        stringBuilder.append(this.highlight_reel_ids);
        stringBuilder.append(", location_ids=");
        stringBuilder.append(this.location_ids);
        stringBuilder.append(", precomposed_overlay=");
        stringBuilder.append(this.precomposed_overlay);
        stringBuilder.append(", reel_ids=");
        stringBuilder.append(this.reel_ids);
        stringBuilder.append(", tag_names=");
        stringBuilder.append(this.tag_names);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
