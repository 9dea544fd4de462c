package ru.dalvoza.data.order

import app.json.JsonName

/**
 * Wrapper for the nested {"number": ...} object inside an order item.
 */
class OrderNumber {

    @JsonName("number")
    private lateinit var number: String

}
