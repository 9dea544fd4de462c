/*
 * Gson body for the profile PATCH call; every field is private and nullable and is written under a
 * snake_case JSON name.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class ProfileRequest(
    @SerializedName("gender")
    private val gender: String?,
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("middle_name")
    private val middleName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    @SerializedName("birthday")
    private val birthday: String?
)
