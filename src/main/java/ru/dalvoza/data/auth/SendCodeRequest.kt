package ru.dalvoza.data.auth

/**
 * source must be non-null; method may be null.
 */
class SendCodeRequest(
    @field:r7.b_2("source")
    private val source: String,
    @field:r7.b_2("method")
    private val method: String?,
)
