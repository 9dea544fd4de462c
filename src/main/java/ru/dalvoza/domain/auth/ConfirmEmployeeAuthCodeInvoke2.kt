package ru.dalvoza.domain.auth

/**
 * Token-only path: no OAuth provider is linked, so null is passed.
 */
internal suspend fun ConfirmEmployeeAuthCode.confirmEmployeeAuthCodeInvoke2(token: String, isSeller: Boolean): DeliveryId = processAuth(token, null, isSeller)
