package ru.dalvoza.domain.auth

/** A customer session to sign in with: the customer's id and the session token. */
data class AuthRequest(
    val userId: String,
    val token: String,
)
