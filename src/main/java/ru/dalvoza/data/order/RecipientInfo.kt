/*
 * Holds a recipient's first name, last name and phone from JSON; each field is private and may be
 * null.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

internal class RecipientInfo {
    @SerializedName("first_name")
    private var firstName: String? = null

    @SerializedName("last_name")
    private var lastName: String? = null

    @SerializedName("phone")
    private var phone: String? = null
}
