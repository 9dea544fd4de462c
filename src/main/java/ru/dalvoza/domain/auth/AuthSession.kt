package ru.dalvoza.domain.auth

/**
 * A confirmation code was sent; a new one may be asked for after [nextTry] seconds.
 */
data class AuthSession(
    val nextTry: Long,
)
