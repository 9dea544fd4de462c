package ru.dalvoza.data.auth

/**
 * method may be null; code is sent as an integer, not a string.
 */
internal class VerifyCodeRequest(
    @r7.b_2("source") val source: String,
    @r7.b_2("method") val method: String?,
    @r7.b_2("code") val code: Int
)
