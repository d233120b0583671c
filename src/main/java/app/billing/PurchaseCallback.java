/*
 * Listener for billing events: setup and disconnection, purchase updates and acknowledgements,
 * in-app and subscription feature support, and errors.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallback {

    void onSetupComplete();

    void onPurchaseUpdated(Purchase purchase);

    void onDisconnected();

    void onFeatureSupport(boolean inapp, boolean subscript);

    void onError(int errorCode);

    void onPurchaseAcknowledged(Purchase purchase);
}
