/*
 * Adds nothing to ApiResponse beyond a no-argument constructor and Serializable.
 */
package com.sysalor.net;

import java.io.Serializable;

/**
 * Response carrying no payload.
 */
public final class ApiEmptyResponse<T> extends ApiResponse<T> implements Serializable {
    public ApiEmptyResponse() {
        super();
    }
}
