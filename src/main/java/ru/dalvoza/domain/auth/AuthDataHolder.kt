package ru.dalvoza.domain.auth

/**
 * Exposes the data source publicly so holders of this object can reach it.
 */
class AuthDataHolder(
    val authDataSource: AuthDataSource,
)
