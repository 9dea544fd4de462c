/*
 * Holds one named place from JSON as Gson-mapped string id, name and coordinates, plus an optional
 * bounding box.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class GeoPlace(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("data") val data: BoundingBox2?
)
