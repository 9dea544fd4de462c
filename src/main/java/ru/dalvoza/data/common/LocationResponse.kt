/*
 * Gson wrapper whose location field holds the GeoPoint parsed from the JSON location object.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class LocationResponse {
    @SerializedName("location")
    lateinit var location: GeoPoint
        private set
}
