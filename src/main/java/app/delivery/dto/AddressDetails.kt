/*
 * Gson-mapped optional address parts from the delivery payload; any may be null and is defaulted
 * when converted to the app's address.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

class AddressDetails {
    @SerializedName("flat")
    val flat: String? = null
    @SerializedName("entrance")
    val entrance: String? = null
    @SerializedName("floor")
    val floor: String? = null
    @SerializedName("comment")
    val comment: String? = null
}
