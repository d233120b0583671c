package com.sysalor.net;

import java.io.Serializable;

/**
 * Response carrying no payload; the base is built with null.
 */
public final class ApiEmptyResponse<T> extends ApiResponse implements Serializable {
    public ApiEmptyResponse() {
        super(null);
    }
}
