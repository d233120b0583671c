package com.obsavel.videodownload.VsCommunity.Api;

/** Told of each chunk of a response as it is read, with the chunk's size. */
public interface VSCommunityUI {
    /**
     * length is the size of this chunk, not the running total.
     */
    void OnVideoShowUpdateUI(int length);
}
