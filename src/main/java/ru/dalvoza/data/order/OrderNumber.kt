/*
 * Holds an order's number, read by Gson from the "number" key.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class OrderNumber {

    @SerializedName("number")
    private lateinit var number: String

}
