package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Wrapper for the nested {"number": ...} object inside an order item.
 */
class OrderNumber {

    @JsonName("number")
    private lateinit var number: String

}
