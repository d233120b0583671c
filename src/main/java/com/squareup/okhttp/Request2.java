package com.squareup.okhttp;

/**
 * An immutable HTTP request with a URL, a method, headers and a tag. When no
 * tag is set, the request itself serves as its tag.
 */
public final class Request2 {
    private final HttpUrl url;
    private final String method;
    private final Headers headers;
    private final Object tag;

    public Headers getHeaders() {
        return headers;
    }

    /**
     * Returns this request's URL.
     */
    public HttpUrl getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Request{"
                + "method=" + method
                + ", url=" + url
                + ", tag=" + (tag == this ? null : tag)
                + '}';
    }

    /**
     * Headers are frozen here, so later calls on the same Builder never change a request that was
     * already built.
     */
    private Request2(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        // Falling back to this gives every request a non-null tag, one that is unique unless the
        // caller passed a shared one.
        this.tag = builder.tag != null ? builder.tag : this;
    }

    public static class Builder {
        private HttpUrl url;
        private String method;
        private Object tag;
        private Headers.Builder headers;

        /**
         * GET is the method unless a caller changes it; nothing else in this builder sets it.
         */
        public Builder() {
            this.method = "GET";
            this.headers = new Headers.Builder();
        }

        public Request2 build() {
            // A missing URL fails here instead of giving a request with a null URL.
            if (url == null) throw new IllegalStateException("url == null");
            return new Request2(this);
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        /**
         * Sets this request's URL.
         */
        public Builder url(HttpUrl url) {
            // A null URL fails at once, so build() can only fail for a URL that was never set.
            if (url == null) throw new IllegalArgumentException("url == null");
            this.url = url;
            return this;
        }
    }

}
