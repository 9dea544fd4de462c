/*
 * Holds the short text and the full unrestricted text of a suggested address, both read from JSON.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class SuggestedAddress {
    @SerializedName("value")
    lateinit var name: String
        private set

    @SerializedName("unrestricted_value")
    lateinit var unrestrictedName: String
        private set
}
