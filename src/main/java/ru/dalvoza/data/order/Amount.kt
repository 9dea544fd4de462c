/*
 * Holds a money value and its currency string as read from JSON.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class Amount {
    @SerializedName("value")
    var value = 0.0
        private set

    @SerializedName("currency")
    lateinit var currency: String
        private set
}
