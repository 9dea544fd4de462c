package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field may be absent, and toAddress turns missing ones into empty strings.
 */
class AddressDetails {
    @b_2("flat")
    val flat: String? = null
    @b_2("entrance")
    val entrance: String? = null
    @b_2("floor")
    val floor: String? = null
    @b_2("comment")
    val comment: String? = null
}
