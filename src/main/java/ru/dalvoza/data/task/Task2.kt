/*
 * Holds one task as Gson reads it from JSON, matching each field by its SerializedName key.
 * Setters are private, so Gson fills the fields by reflection and other code only reads them.
 * Reading a lateinit field whose key was absent from the JSON throws
 * UninitializedPropertyAccessException.
 */
package ru.dalvoza.data.task

import ru.dalvoza.data.catalog.ProductResponse
import ru.dalvoza.data.shop.OutletDto
import com.google.gson.annotations.SerializedName

class Task2 {
    @SerializedName("count")
    var count: Int = 0
        private set
    @SerializedName("data")
    var data: TaskData? = null
        private set
    @SerializedName("date")
    lateinit var date: String
        private set
    @SerializedName("id")
    lateinit var id: String
        private set
    @SerializedName("locked_by")
    var lockedBy: String? = null
        private set
    @SerializedName("delivery_type")
    lateinit var orderDeliveryType: String
        private set
    @SerializedName("order_number")
    lateinit var orderNumber: String
        private set
    @SerializedName("product")
    lateinit var product: ProductResponse
        private set
    /**
     * Each balance stays an untyped key-value map and is null when the JSON has no "balances" key.
     */
    @SerializedName("balances")
    var rawBalances: List<Map<String, Any>>? = null
        private set
    @SerializedName("outlet")
    lateinit var shop: OutletDto
        private set
    @SerializedName("state")
    lateinit var state: String
        private set
}
