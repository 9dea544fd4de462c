/*
 * Gson model of one order line: its state, count, product and optional size data with barcode
 * balances.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.task.ActionReasonResponse

class OrderItem2 {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("reason")
    val cancelReason: ActionReasonResponse? = null
    @SerializedName("comment")
    val cancelComment: String? = null
    @SerializedName("state")
    lateinit var state: String
    /**
     * Stays 0 when the payload omits the count.
     */
    @SerializedName("count")
    val count = 0
    @SerializedName("product")
    lateinit var productDetail: ProductDetail
    /**
     * May be null, which leaves the product without a size or barcodes.
     */
    @SerializedName("data")
    val productData: ProductSize? = null
}
