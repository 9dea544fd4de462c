/*
 * Holds one address read from JSON: its short and full text, a house flag, a delivery flag taken
 * from qc_geo, and its coordinates.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class Address {
    @SerializedName("value")
    lateinit var name: String
        private set

    @SerializedName("unrestricted_value")
    lateinit var unrestrictedName: String
        private set

    @SerializedName("has_house")
    var hasHouse = false
        private set

    @SerializedName("qc_geo")
    var isValidForDelivery = false
        private set

    /**
     * Coordinates stay 0.0 when the JSON omits them.
     */
    @SerializedName("geo_lat")
    var latitude = 0.0
        private set

    @SerializedName("geo_lon")
    var longitude = 0.0
        private set
}
