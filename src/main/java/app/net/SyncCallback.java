package app.net;

import app.request.RequestCallback;

import com.obsavel.libgeneral.log.EnToolLog;

import java.net.HttpURLConnection;

class SyncCallback extends RequestCallback {
    public final boolean[] flags;

    public SyncCallback(boolean[] flags) {
        super();
        this.flags = flags;
    }

    @Override
    public void onResult(int code, String msg) {
        super.onResult(code, msg);
        EnToolLog.INSTANCE.d("requestSync->onError->code=" + code + ",msg=" + msg);
        // Under the lock that sendSync takes to read the result, so it sees the result once the
        // wait ends.
        synchronized (flags) {
            flags[1] = code == HttpURLConnection.HTTP_OK;
            flags[0] = false;
        }
    }
}
