package geocoder

import com.google.gson.annotations.SerializedName as b_2

class Address {
    @b_2("Components")
    private lateinit var components: List<Any>

    @b_2("postal_code")
    private var postalCode: String? = null
}
