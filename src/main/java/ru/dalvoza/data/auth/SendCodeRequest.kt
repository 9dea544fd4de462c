/*
 * Request body sent to ask for a code. method may be null, and Gson leaves null fields out of the
 * JSON by default.
 */
package ru.dalvoza.data.auth

class SendCodeRequest(
    @field:com.google.gson.annotations.SerializedName("source")
    private val source: String,
    @field:com.google.gson.annotations.SerializedName("method")
    private val method: String?,
)
