package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

/**
 * Coordinates arrive as strings, and the bounding box may be absent.
 */
class GeoPlace(
    @b_2("id") val id: String,
    @b_2("name") val name: String,
    @b_2("latitude") val latitude: String,
    @b_2("longitude") val longitude: String,
    @b_2("data") val data: BoundingBox2?
)
