/*
 * Confirms an already issued key rather than a phone and code, picking the customer or employee
 * confirmer from authType.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single

class ConfirmAuthTokenUseCase(
    private val confirmCustomerAuthCode: ConfirmCustomerAuthCode,
    private val confirmEmployeeAuthCode: ConfirmEmployeeAuthCode,
) {
    fun confirmToken(key: String, authType: AuthType): Single<DeliveryId> = when (authType){
        AuthType.CUSTOMER -> confirmCustomerAuthCode.invoke(key)
        // SELLER reuses the employee confirmer with the flag set to true.
        AuthType.EMPLOYEE, AuthType.SELLER -> confirmEmployeeAuthCode.invoke(key, authType == AuthType.SELLER)
    }
}
