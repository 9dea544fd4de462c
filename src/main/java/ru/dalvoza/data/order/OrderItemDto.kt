package ru.dalvoza.data.order

import ru.dalvoza.data.catalog.ProductResponse

/**
 * price stays a String here and is parsed only when mapped to OrderItem.
 */
internal class OrderItemDto {

    /**
     * The annotations target the backing fields.
     */
    @field:r7.b_2("id") lateinit var id: String
    @field:r7.b_2("order_number") var orderNumber: String? = null
    @field:r7.b_2("position") var position: Int = 0
    @field:r7.b_2("barcodes") var barcodes: List<String>? = null
    @field:r7.b_2("price") lateinit var price: String
    @field:r7.b_2("count") var count: Int = 0
    @field:r7.b_2("state") lateinit var state: String
    @field:r7.b_2("comment") var comment: String? = null
    @field:r7.b_2("actions") var actions: List<String>? = null
    @field:r7.b_2("data") var data: BonusBalances? = null
    @field:r7.b_2("product") lateinit var product: ProductResponse
    @field:r7.b_2("size") var size: String? = null
}
