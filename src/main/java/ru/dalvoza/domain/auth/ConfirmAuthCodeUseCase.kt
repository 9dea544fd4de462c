/*
 * Picks the customer or employee confirmer from authType and returns that confirmer's
 * Single<DeliveryId> unchanged.
 */
package ru.dalvoza.domain.auth

import delivery.DeliveryInfo

import io.reactivex.Single

class ConfirmAuthCodeUseCase(
    private val confirmCustomerAuthCode: ConfirmCustomerAuthCode,
    private val confirmEmployeeAuthCode: ConfirmEmployeeAuthCode,
) {
    fun confirm(phone: String, authCode: Int, authMethod: NextTryMethod, deliveryInfo: DeliveryInfo?, authType: AuthType): Single<DeliveryId> = when (authType){
        AuthType.CUSTOMER -> confirmCustomerAuthCode.invoke(phone, authCode, authMethod, deliveryInfo)
        // EMPLOYEE and SELLER share one confirmer, and the last Boolean is true only for SELLER.
        AuthType.EMPLOYEE, AuthType.SELLER -> confirmEmployeeAuthCode.invoke(phone, authCode, authMethod, deliveryInfo, authType == AuthType.SELLER)
    }
}
