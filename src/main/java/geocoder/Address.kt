package geocoder

import r7.b_2

internal class Address {
    @b_2("Components")
    private lateinit var components: List<Any>

    @b_2("postal_code")
    private var postalCode: String? = null
}
