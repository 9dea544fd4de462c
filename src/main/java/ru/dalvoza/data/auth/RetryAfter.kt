/*
 * Gson model reading next_try_after into nextTry as a Long.
 */
package ru.dalvoza.data.auth

class RetryAfter(
    @com.google.gson.annotations.SerializedName("next_try_after") val nextTry: Long
)
