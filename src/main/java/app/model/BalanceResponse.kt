package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only weight and netWeight are nullable; all other properties are declared non-null.
 */
data class BalanceResponse(
    @b_2("sku") val sku: String,
    @b_2("uin") val uin: String,
    @b_2("count") val count: Int,
    @b_2("price") val price: Double,
    @b_2("weight") val weight: Double?,
    @b_2("balance") val balance: String,
    @b_2("barcode") val barcode: String,
    @b_2("vat_group") val vatGroup: String,
    @b_2("cost_price") val costPrice: Double,
    @b_2("net_weight") val netWeight: Double?,
    @b_2("sku_ext_id") val skuExtId: String,
)
