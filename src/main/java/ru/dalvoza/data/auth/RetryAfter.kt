package ru.dalvoza.data.auth

/**
 * Holds the next_try_after field as received, with no unit conversion.
 */
internal class RetryAfter(
    @r7.b_2("next_try_after") val nextTry: Long
)
