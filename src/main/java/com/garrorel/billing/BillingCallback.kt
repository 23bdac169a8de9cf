/*
 * Receives billing events and maps an integer product id plus billing system to a sku string.
 */
package com.garrorel.billing

interface BillingCallback {
    fun onPurchasesLoaded()
    fun onProductsLoaded()
    fun onPurchased(sku: String)
    fun getSku(sku: Int, system: BillingSystem): String
    fun onPurchasesStatusUpdated(status: String)
}
