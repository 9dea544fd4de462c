package ru.dalvoza.domain.auth

/**
 * A confirmed sign-in: the user's id and the session [key] the API calls are signed with.
 */
data class AuthResult(
    val userId: String,
    val key: String,
)
