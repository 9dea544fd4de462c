package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as b_2

/**
 * gender is the only non-null String, and toUser compares it with no null check. email,
 * pendingEmail, balance, balanceUpdateDate and products are var.
 */
class ProfileResponse(
    @b_2("id")
    val id: String?,
    @b_2("gender")
    val gender: String,
    @b_2("first_name")
    val firstName: String?,
    @b_2("middle_name")
    val middleName: String?,
    @b_2("last_name")
    val lastName: String?,
    @b_2("phone")
    val phone: String?,
    @b_2("email")
    var email: String?,
    @b_2("state")
    val state: String?,
    @b_2("pending_mail")
    var pendingEmail: String?,
    @b_2("birthday")
    val birthday: String?,
    @b_2("balance")
    var balance: String?,
    @b_2("balance_updated")
    var balanceUpdateDate: String?,
    @b_2("products")
    var products: List<String>?,
    @b_2("level")
    val level: ProfileLevel?,
)
