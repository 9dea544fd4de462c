package app.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not a data class, so instances compare by identity, not by values.
 */
class RegistryRef(
    @b_2("id") val id: String,
    @b_2("number") val number: String
)
