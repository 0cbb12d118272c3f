/*
 * Holds a nullable list of Product entries that starts out as an empty list.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundExplosionModel(
        var productList: List<Product>? = emptyList()
)
