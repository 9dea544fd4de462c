/*
 * Gson model of the customer profile JSON that toUser turns into the domain User.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "pending_mail" fills pendingEmail, and balance and balance_updated stay raw strings
 * until toUser parses them.
 */
class ProfileResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("middle_name")
    val middleName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("pending_mail")
    var pendingEmail: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("balance")
    var balance: String?,
    @SerializedName("balance_updated")
    var balanceUpdateDate: String?,
    @SerializedName("products")
    var products: List<String>?,
    @SerializedName("level")
    val level: ProfileLevel?,
)
