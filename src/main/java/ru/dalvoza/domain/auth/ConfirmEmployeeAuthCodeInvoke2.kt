package ru.dalvoza.domain.auth

import kotlinx.coroutines.rx2.await

/**
 * Token-only path of [ConfirmEmployeeAuthCode] as a suspend call: no outside sign-in is linked.
 */
internal suspend fun ConfirmEmployeeAuthCode.confirmEmployeeAuthCodeInvoke2(token: String, isSeller: Boolean): DeliveryId =
    invoke(token, isSeller).await()
