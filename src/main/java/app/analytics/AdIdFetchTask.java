/*
 * Fetches the advertising id off the calling thread and stores it in the owning ReportManager's
 * deviceAdId; any exception is printed and leaves the field unchanged.
 */
package app.analytics;

import app.util.AdIdUtils;

class AdIdFetchTask implements Runnable {
    public final ReportManager owner;

    public AdIdFetchTask(ReportManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.deviceAdId = AdIdUtils.getAdId(owner.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
