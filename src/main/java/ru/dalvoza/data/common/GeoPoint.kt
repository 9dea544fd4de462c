/*
 * Gson model of a coordinate pair whose latitude and longitude arrive as strings and are set only
 * by deserialization.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class GeoPoint {
    @SerializedName("latitude")
    lateinit var latitude: String
        private set

    @SerializedName("longitude")
    lateinit var longitude: String
        private set
}
