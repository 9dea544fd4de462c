/*
 * Gson-mapped balance entry for one item: identifiers, quantity, price, cost price and VAT group,
 * with weight and net weight the only nullable fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets value equality and copy over all eleven fields.
 */
data class BalanceResponse(
    @SerializedName("sku") val sku: String,
    @SerializedName("uin") val uin: String,
    @SerializedName("count") val count: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("weight") val weight: Double?,
    @SerializedName("balance") val balance: String,
    @SerializedName("barcode") val barcode: String,
    @SerializedName("vat_group") val vatGroup: String,
    @SerializedName("cost_price") val costPrice: Double,
    @SerializedName("net_weight") val netWeight: Double?,
    @SerializedName("sku_ext_id") val skuExtId: String,
)
