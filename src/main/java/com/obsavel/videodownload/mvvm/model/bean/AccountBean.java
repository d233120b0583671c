/*
 * A mutable holder for one account's id, cookie string and user object. Identity depends only on
 * userId: equals and hashCode ignore the cookie and the user.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class AccountBean {
    public long userId;

    public String cookieString = "";

    public User user;

    public final String getCookieString() {
        return cookieString;
    }

    public final User getUser() {
        return user;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setCookieString(String cookieString) {
        this.cookieString = cookieString;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Two beans with the same userId but different cookies count as equal, so in a Set the later
     * one is not added.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountBean)) {
            return false;
        } else {
            return userId == ((AccountBean) other).userId;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(userId);
    }

    @Override
    public String toString() {
        // The output includes the full cookie string.
        return "AccountBean(userId=" + userId + ", cookieString='" + cookieString + "', user=" + user + ")";
    }
}
