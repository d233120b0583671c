package purchase

/**
 * Result of a purchase flow, as GoogleBillingClient reports it: responseCode 0 when the purchase
 * is acknowledged or consumed, -2 while it is being verified, 1 when cancelled or failed, 2 when
 * billing is unavailable, 5 when the item is already owned.
 */
interface PurchaseListener {
    /**
     * responseCode is one of the codes above, and responseBody and extra may be null.
     */
    fun onPurchases(responseCode: Int, responseBody: String?, extra: String?)
}
