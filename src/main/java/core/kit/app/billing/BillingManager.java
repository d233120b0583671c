/*
 * All billing work goes through one shared instance. init() builds the client once from the
 * application context, and later calls keep that client. queryPurchases needs init() to run first,
 * because the client field stays null until then. The task handed to queryPurchases, such as a
 * PurchaseQueryTask, runs only on a client that is ready or has just connected.
 */
package core.kit.app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.obsavel.maincomponent.app.VideoDownApplication;

/**
 * The older downloader's link to Google Play Billing: one client, made by init(); a query runs
 * once the client is connected, and a lost connection is tried again up to three times.
 */
public final class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();

    /**
     * Every queryPurchases call shares this counter, and each disconnect increments it; since the
     * old value is compared, values 0, 1 and 2 retry, which gives three retries in all, and after
     * that no reconnect is tried.
     */
    public int retryCount;
    private BillingClient client;

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (client == null) {
            client = BillingClient.newBuilder(VideoDownApplication.getAppContext())
                    .setListener((result, purchases) -> { })
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
    }

    public BillingClient getClient() {
        return client;
    }

    public void queryPurchases(Activity activity, String productType, Runnable task) {
        if (client.isReady()) {
            task.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // When setup ends with any code but OK, the task is dropped without running, so
                // its callback never fires.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    task.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (retryCount++ < 3) {
                    queryPurchases(activity, productType, task);
                }
            }
        });
    }
}
