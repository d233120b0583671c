package app.net;

import app.request.RequestCallback;

import util.Logger;

class SyncCallback extends RequestCallback {
    public final boolean[] flags;

    public SyncCallback(boolean[] flags) {
        super();
        this.flags = flags;
    }

    @Override
    public void onResult(int code, String msg) {
        super.onResult(code, msg);
        Logger.debug("requestSync->onError->code=" + code + ",msg=" + msg);
        flags[0] = false;
        flags[1] = false;
    }
}
