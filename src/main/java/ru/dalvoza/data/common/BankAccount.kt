/*
 * Bank account details deserialized by Gson, each field bound to its JSON key.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class BankAccount(
    @field:SerializedName("bic") private val bic: String,
    @field:SerializedName("correspondent_account") private val correspondentAccount: String,
    @field:SerializedName("value") private val value: String,
)
