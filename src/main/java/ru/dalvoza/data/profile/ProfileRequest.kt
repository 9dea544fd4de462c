package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is private and nullable, so nothing here is readable from Kotlin callers.
 */
class ProfileRequest(
    @b_2("gender")
    private val gender: String?,
    @b_2("first_name")
    private val firstName: String?,
    @b_2("middle_name")
    private val middleName: String?,
    @b_2("last_name")
    private val lastName: String?,
    @b_2("birthday")
    private val birthday: String?
)
