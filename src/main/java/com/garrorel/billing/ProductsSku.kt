/*
 * Closed set of purchasable products, with ProFunctions as its only case.
 */
package com.garrorel.billing

sealed class ProductsSku {
    object ProFunctions : ProductsSku()
}
