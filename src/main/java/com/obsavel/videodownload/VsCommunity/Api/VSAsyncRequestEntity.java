package com.obsavel.videodownload.VsCommunity.Api;

/** The answer side of a community request. */
public final class VSAsyncRequestEntity {
    private VSAsyncRequestEntity() {
    }

    /** Gets the response body, or "" when the request failed. */
    public interface ResponseListener {
        /**
         * Check for "" before parsing; it stands for a failed request.
         */
        void ResponseCallBack(String response);
    }
}
