package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * A name-only form of Address, without flags or coordinates.
 */
class SuggestedAddress {
    @JsonName("value")
    lateinit var name: String
        private set

    @JsonName("unrestricted_value")
    lateinit var unrestrictedName: String
        private set
}
