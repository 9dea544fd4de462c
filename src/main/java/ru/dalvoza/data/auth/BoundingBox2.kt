/*
 * Rectangle defined by its lower-left and upper-right corners, mapped by Gson under four latitude
 * and longitude keys. All four values are non-null doubles.
 */
package ru.dalvoza.data.auth

class BoundingBox2(
    @field:com.google.gson.annotations.SerializedName("latitude_left_lower")
    val leftLowerLatitude: Double,
    @field:com.google.gson.annotations.SerializedName("longitude_left_lower")
    val leftLowerLongitude: Double,
    @field:com.google.gson.annotations.SerializedName("latitude_right_upper")
    val rightUpperLatitude: Double,
    @field:com.google.gson.annotations.SerializedName("longitude_right_upper")
    val rightUpperLongitude: Double,
)
