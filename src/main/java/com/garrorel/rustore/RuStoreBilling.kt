/*
 * Implements BillingSystem with every operation inert: calls do nothing, the price lookup returns
 * null, and the purchase and loaded checks return false. Constructor arguments are accepted but
 * not stored.
 */
package com.garrorel.rustore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.garrorel.billing.BillingCallback
import com.garrorel.billing.BillingSystem

@Suppress("UNUSED_VARIABLE")
class RuStoreBilling(context: Context, ruStoreAppId: String): BillingSystem {

    override fun init(billingCallback: BillingCallback) {
    }

    override fun getPurchases() {
    }

    override fun getProductPrice(sku: String) : String? = null

    override fun isPurchased(sku: String): Boolean = false
    override fun isPurchasesLoaded(): Boolean = false

    override fun resume() {
    }

    override fun purchase(activity: Activity, sku: String) {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    companion object {
        /**
         * Initial values are true for this flag and false for the next.
         */
        var appIsNotAvailable = true
        var rustoreIsNotInstalled = false

        /**
         * Takes the Application and app id but performs no work.
         */
        @Suppress("UNUSED_VARIABLE")
        fun appInit(application: Application, ruStoreAppId: String) {
        }
    }
}
