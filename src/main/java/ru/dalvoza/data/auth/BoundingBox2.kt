package ru.dalvoza.data.auth

/**
 * All four are non-null Doubles; no ordering between the corners is checked here.
 */
class BoundingBox2(
    @field:r7.b_2("latitude_left_lower")
    val leftLowerLatitude: Double,
    @field:r7.b_2("longitude_left_lower")
    val leftLowerLongitude: Double,
    @field:r7.b_2("latitude_right_upper")
    val rightUpperLatitude: Double,
    @field:r7.b_2("longitude_right_upper")
    val rightUpperLongitude: Double,
)
