/*
 * Optional size label and the barcode balances that the item mapper expands.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

class ProductSize {
    @SerializedName("balances")
    val balances: List<ProductBalance>? = null
    @SerializedName("size")
    val size: String? = null
}
