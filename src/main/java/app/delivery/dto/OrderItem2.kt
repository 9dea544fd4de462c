package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.task.ActionReasonResponse

/**
 * count defaults to 0. Reading productDetail or another lateinit field before it is set throws.
 */
class OrderItem2 {
    @b_2("id")
    lateinit var id: String
    @b_2("reason")
    val cancelReason: ActionReasonResponse? = null
    @b_2("comment")
    val cancelComment: String? = null
    @b_2("state")
    lateinit var state: String
    @b_2("count")
    val count = 0
    @b_2("product")
    lateinit var productDetail: ProductDetail
    @b_2("data")
    val productData: ProductSize? = null
}
