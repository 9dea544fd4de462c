/*
 * Gson model for one pickup point list entry, holding ids, coordinates and the raw type string
 * that toPickupPointType parses.
 */
package ru.dalvoza.data.pickup_point

import com.google.gson.annotations.SerializedName

data class ShortPickupPointResponse(
    @SerializedName("ext_id")
    val extId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("type")
    val type: String)
