package ru.dalvoza.data.task

import ru.dalvoza.data.catalog.ProductResponse
import ru.dalvoza.data.shop.OutletDto
import com.google.gson.annotations.SerializedName as JsonName

class Task2 {
    @JsonName("count")
    var count: Int = 0
        private set
    @JsonName("data")
    var data: TaskData? = null
        private set
    @JsonName("date")
    lateinit var date: String
        private set
    @JsonName("id")
    lateinit var id: String
        private set
    @JsonName("locked_by")
    var lockedBy: String? = null
        private set
    @JsonName("delivery_type")
    lateinit var orderDeliveryType: String
        private set
    @JsonName("order_number")
    lateinit var orderNumber: String
        private set
    @JsonName("product")
    lateinit var product: ProductResponse
        private set
    @JsonName("balances")
    var rawBalances: List<Map<String, Any>>? = null
        private set
    @JsonName("outlet")
    lateinit var shop: OutletDto
        private set
    @JsonName("state")
    lateinit var state: String
        private set
}
