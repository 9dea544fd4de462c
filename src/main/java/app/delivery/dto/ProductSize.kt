package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null, and missing balances are treated as an empty list.
 */
class ProductSize {
    @b_2("balances")
    val balances: List<ProductBalance>? = null
    @b_2("size")
    val size: String? = null
}
