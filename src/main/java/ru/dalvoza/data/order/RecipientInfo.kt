package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every recipient field is nullable, so any of them may be absent.
 */
internal class RecipientInfo {
    @JsonName("first_name")
    private var firstName: String? = null

    @JsonName("last_name")
    private var lastName: String? = null

    @JsonName("phone")
    private var phone: String? = null
}
