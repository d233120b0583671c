package app.request;

import app.net.ResponseCallback;

/**
 * Base of the stats client's report callbacks; each report adds what its reply means.
 */
public class RequestCallback implements ResponseCallback {
    public RequestCallback() {
    }

    /**
     * The default ignores the reply; each report overrides it.
     */
    @Override
    public void onResult(int code, String msg) {
    }
}
