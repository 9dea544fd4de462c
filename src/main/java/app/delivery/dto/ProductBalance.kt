package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * count may be null, and the item mapper then counts the barcode once.
 */
class ProductBalance {
    @b_2("barcode")
    val barcode: String? = null
    @b_2("count")
    val count: Int? = null
}
