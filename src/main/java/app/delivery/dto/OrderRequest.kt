/*
 * Request body naming the order for a courier call request.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

internal class OrderRequest(
    @SerializedName("order")
    private val orderId: String
)
