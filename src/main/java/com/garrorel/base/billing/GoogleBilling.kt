/*
 * Wraps the Google Play Billing client behind the BillingSystem interface for one-time in-app
 * products. init builds one BillingClient kept in the companion and connects it; on successful
 * setup it loads owned purchases and product details into shared companion lists that isPurchased,
 * getProductPrice and purchase later read. Purchase updates come through the listener, are
 * acknowledged, and then trigger a fresh purchase query. Most BillingCallback notifications are
 * posted to the main-thread handler, and init must run before any other method because
 * billingCallback is lateinit.
 */
package com.garrorel.base.billing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.garrorel.base.utils.LogHelper
import com.garrorel.billing.BillingCallback
import com.garrorel.billing.BillingSystem
import com.garrorel.kitchentimer.R
import com.garrorel.kitchentimer.TimerApp
import java.util.concurrent.atomic.AtomicBoolean

class GoogleBilling : BillingSystem {

    /**
     * The callback is replaced on every call, but the client is built and connected only once per
     * process because it lives in the companion; later instances reuse it, and its purchase
     * listener stays the one from the instance that created it.
     */
    override fun init(billingCallback: BillingCallback) {
        this.billingCallback = billingCallback

        if (!isBillingReady) {
            LogHelper.i(TAG, "Create new BillingClient")
            billingClient = BillingClient.newBuilder(TimerApp.getContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            startConnection()
        }
    }

    /**
     * Does nothing until the client exists and is connected, because getPurchases checks both.
     */
    override fun resume() {
        getPurchases()
    }

    override fun onNewIntent(intent: Intent?) {
    }

    /**
     * Looks the id up in the cached product details, so nothing launches if details have not
     * loaded yet or the id is unknown.
     */
    override fun purchase(activity: Activity, sku: String) {
        productList.forEach {
            if (it.productId == sku) {
                purchase(activity, it)
            }
        }
    }

    /**
     * Reads the cache filled by getPurchases; a purchase of the same product in a pending state
     * does not count, so this returns false for it.
     */
    override fun isPurchased(sku: String): Boolean {
        purchases.forEach {
            it.products.forEach { jsku ->
                if (jsku == sku) {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        LogHelper.i(TAG, "isPurchased GooglePlay", sku, true)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getPurchases() {
        // The lateinit check must come first so billingClient.isReady is never read before init
        // has assigned the client.
        if (!isBillingReady || !billingClient.isReady) return

        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.INAPP)
        billingClient.queryPurchasesAsync(queryParams.build()) { billingResult, purchases ->
            // The billingResult contains the result code and debug message.
            LogHelper.d(TAG, "onQueryPurchasesResponse", billingResult.responseCode, billingResult.debugMessage)
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The cache is replaced only on an OK result; a failed query keeps the previous
                // list.
                Companion.purchases.clear()
                for (purchase in purchases) {
                    LogHelper.d(TAG, "Purchase GooglePlay", purchase.orderId, purchase.purchaseState)
                    Companion.purchases.add(purchase)
                    // Only the first product id of each purchased entry is reported to the
                    // callback.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        handler.post {
                            billingCallback.onPurchasesStatusUpdated(purchase.products.first())
                        }
                    }
                }
                // The flag is set only on success, while onPurchasesLoaded below fires on success
                // and failure alike, so callers use isPurchasesLoaded to tell them apart.
                purchasesLoaded.set(true)
            } else {
                LogHelper.d(TAG, "queryPurchases failed", billingResult.debugMessage)
            }
            handler.post {
                billingCallback.onPurchasesLoaded()
            }
        }
    }

    override fun isPurchasesLoaded(): Boolean {
        return purchasesLoaded.get()
    }

    /**
     * Returns null until product details have loaded, and for products without a one-time offer.
     */
    override fun getProductPrice(sku: String): String? {
        LogHelper.i(TAG, "getProductPrice", sku)
        val productDetails = productList.firstOrNull { it.productId == sku }
        return productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
    }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        LogHelper.d(TAG, "onPurchasesUpdated", billingResult.responseCode, billingResult.debugMessage)

        // The purchase list can be null even with an OK code, hence the extra check.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item means the local cache is stale, so the owned purchases are
            // queried again.
            getPurchases()
        } else {
            // Other response codes are ignored.
        }
    }

    private fun startConnection() {
        LogHelper.i(TAG, "startConnection")
        // Connecting is skipped while the client is CONNECTING or CONNECTED, so repeated calls do
        // not open a second connection.
        if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED ||
            billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LogHelper.d(TAG, "onBillingSetupFinished", billingResult.responseCode, billingResult.debugMessage)
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getPurchases()
                        queryProductDetails()
                    } else {
                        // Unlike the other notifications this one is not posted to the handler, so
                        // it runs on whatever thread the billing library uses for this listener.
                        billingCallback.onPurchasesLoaded()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    LogHelper.d(TAG, "onBillingServiceDisconnected")
                    // Retries 5000 ms after each disconnect, and every further disconnect
                    // schedules another retry.
                    handler.postDelayed({
                        startConnection()
                    }, 5000)
                }
            })
        }
    }

    private fun purchase(activity: Activity, productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(productDetails)
                // For One-time products, "setOfferToken" method shouldn't be called.
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // A failed launch is only logged; the user gets no message and no callback fires.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            LogHelper.d(TAG, "Launch billing flow result", billingResult.responseCode)
        }
    }

    /**
     * Only purchased, unacknowledged purchases are acknowledged; pending and already-acknowledged
     * ones pass through without any action, and a failed acknowledgement is only logged.
     */
    private fun handlePurchase(purchase: Purchase) {
        LogHelper.i(TAG, "handlePurchase")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    LogHelper.d(TAG, "onAcknowledgePurchaseResponse", billingResult.responseCode, billingResult.debugMessage)
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the acknowledge operation.
                        LogHelper.i(TAG, purchase, " - purchased")
                        // Runs on the main thread because it shows a Toast; the final getPurchases
                        // refreshes the cache so isPurchased sees the new purchase.
                        handler.post {
                            Toast.makeText(TimerApp.getContext(), R.string.thank_you, Toast.LENGTH_LONG).show()
                            billingCallback.onPurchased(purchase.products.first())
                            getPurchases()
                        }
                    }
                }
            }
        }
    }

    private fun queryProductDetails() {
        LogHelper.d(TAG, "querySkuDetails")

        // Details are requested only while the list is empty, and only for the single id returned
        // by getSku at index 0.
        if (productList.size == 0) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(billingCallback.getSku(0, this))
                            .setProductType(BillingClient.SkuType.INAPP)
                            .build()
                    )
                )
                .build()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                // check billingResult
                // process returned productDetailsList
                LogHelper.d(TAG, "GooglePlay onProductDetailsResponse", billingResult.responseCode, billingResult.debugMessage)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The list is replaced only on an OK result; on failure the old list stays and
                    // onProductsLoaded is not called.
                    productList.clear()
                    productList.addAll(productDetailsList)
                    productDetailsList.forEach {
                        LogHelper.d(TAG, "GooglePlay Details", it.name, it.description, it.oneTimePurchaseOfferDetails?.formattedPrice)
                    }
                    handler.post {
                        billingCallback.onProductsLoaded()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "GoogleBilling"

        /**
         * Shared by all instances, so every GoogleBilling in the process uses the same client and
         * caches.
         */
        lateinit var billingClient: BillingClient
        /**
         * True as soon as init has assigned the client, even before it is connected, which is why
         * getPurchases also checks billingClient.isReady.
         */
        val isBillingReady: Boolean
            get() = ::billingClient.isInitialized
        var productList = mutableListOf<ProductDetails>()
        var purchases = mutableListOf<Purchase>()
    }

    lateinit var billingCallback: BillingCallback
    /**
     * Per-instance flag read by isPurchasesLoaded; it starts false and is set by the purchases
     * query callback.
     */
    var purchasesLoaded = AtomicBoolean(false)
    /**
     * Main-looper handler used to deliver callbacks and the Toast on the UI thread and to schedule
     * reconnect attempts.
     */
    var handler = Handler(Looper.getMainLooper())
}
