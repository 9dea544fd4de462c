package ru.dalvoza.domain.auth

import delivery.DeliveryInfo
import kotlinx.coroutines.rx2.await

/**
 * The code path of [ConfirmEmployeeAuthCode] as a suspend call: a failed check rethrows its
 * throwable to the caller; only success signs the employee in.
 */
internal suspend fun ConfirmEmployeeAuthCode.confirmEmployeeAuthCodeInvoke1(phone: String, code: Int, authMethod: NextTryMethod, deliveryInfo: DeliveryInfo?, isSeller: Boolean): DeliveryId =
    invoke(phone, code, authMethod, deliveryInfo, isSeller).await()
