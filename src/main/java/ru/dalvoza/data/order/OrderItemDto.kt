/*
 * Gson model of one order line, converted to a domain OrderItem by toOrderItem. The @field: target
 * puts each SerializedName on the backing field that Gson reads. The class has a no-argument
 * constructor, so absent numbers keep their initial 0 and absent nullables stay null.
 */
package ru.dalvoza.data.order

import ru.dalvoza.data.catalog.ProductResponse

class OrderItemDto {

    @field:com.google.gson.annotations.SerializedName("id") lateinit var id: String
    @field:com.google.gson.annotations.SerializedName("order_number") var orderNumber: String? = null
    @field:com.google.gson.annotations.SerializedName("position") var position: Int = 0
    @field:com.google.gson.annotations.SerializedName("barcodes") var barcodes: List<String>? = null
    /**
     * Kept as text; toOrderItem parses it and uses 0.0 when it is unparsable.
     */
    @field:com.google.gson.annotations.SerializedName("price") lateinit var price: String
    @field:com.google.gson.annotations.SerializedName("count") var count: Int = 0
    @field:com.google.gson.annotations.SerializedName("state") lateinit var state: String
    @field:com.google.gson.annotations.SerializedName("comment") var comment: String? = null
    @field:com.google.gson.annotations.SerializedName("actions") var actions: List<String>? = null
    @field:com.google.gson.annotations.SerializedName("data") var data: BonusBalances? = null
    @field:com.google.gson.annotations.SerializedName("product") lateinit var product: ProductResponse
    @field:com.google.gson.annotations.SerializedName("size") var size: String? = null
}
