/*
 * Common contract for a store billing backend: setup with a BillingCallback, loading purchases,
 * price and ownership queries, and launching a purchase from an Activity.
 */
package com.garrorel.billing

import android.app.Activity
import android.content.Intent

interface BillingSystem {
    fun init(callback: BillingCallback)
    fun getPurchases()
    fun getProductPrice(productNameId: String): String?
    fun isPurchased(sku: String): Boolean
    fun isPurchasesLoaded(): Boolean
    fun resume()
    fun purchase(activity: Activity, sku: String)
    fun onNewIntent(intent: Intent?)
    companion object {
        // Integer product id, the same type that BillingCallback.getSku takes as its first
        // argument.
        const val PRO_FUNCTIONS_ID = 0
    }
}
