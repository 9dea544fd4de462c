/*
 * One barcode with its stock count; both fields are optional.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

class ProductBalance {
    @SerializedName("barcode")
    val barcode: String? = null
    @SerializedName("count")
    val count: Int? = null
}
