/*
 * Callback for the referrer report sent by ReportManager.reportReferrer; it runs RequestCallback's
 * handling, then logs the response code and message for every result.
 */
package app.analytics;

import app.request.RequestCallback;
import com.obsavel.libgeneral.log.EnToolLog;

class UtmSourceCallback extends RequestCallback {
    public final ReportManager manager;
    public UtmSourceCallback(ReportManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onResult(int responseCode, String errorMsg) {
        super.onResult(responseCode, errorMsg);
        EnToolLog.INSTANCE.w("eventReportUpDeviceUtmSource error! responseCode:" + responseCode + ",errorMsg:" + errorMsg);
    }
}
