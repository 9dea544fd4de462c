/*
 * Gson body for verifyCode: source, an optional method, and the code as an integer.
 */
package ru.dalvoza.data.auth

class VerifyCodeRequest(
    @com.google.gson.annotations.SerializedName("source") val source: String,
    @com.google.gson.annotations.SerializedName("method") val method: String?,
    @com.google.gson.annotations.SerializedName("code") val code: Int
)
