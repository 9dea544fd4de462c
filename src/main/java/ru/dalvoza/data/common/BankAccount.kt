package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field maps to the serialized name given in its annotation.
 */
class BankAccount(
    @field:b_2("bic") private val bic: String,
    @field:b_2("correspondent_account") private val correspondentAccount: String,
    @field:b_2("value") private val value: String,
)
