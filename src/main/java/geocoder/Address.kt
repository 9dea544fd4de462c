/*
 * Gson maps the address block into two private fields without accessors.
 */
package geocoder

import com.google.gson.annotations.SerializedName

class Address {
    @SerializedName("Components")
    private lateinit var components: List<Any>

    @SerializedName("postal_code")
    private var postalCode: String? = null
}
