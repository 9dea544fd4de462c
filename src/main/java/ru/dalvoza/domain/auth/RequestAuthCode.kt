package ru.dalvoza.domain.auth

import ru.dalvoza.domain.Result2

/**
 * Asks the back end to send a sign-in code to a phone, through the customers' auth source for
 * [AuthType.CUSTOMER] and the employees' one otherwise; the server picks SMS or call.
 */
class RequestAuthCode(
    private val customerAuthDataSource: AuthDataSource,
    private val employeeAuthDataSource: AuthDataSource,
) {

    suspend operator fun invoke(phone: String, authType: AuthType): Result2<AuthCodeInfo> =
        (if (authType == AuthType.CUSTOMER) customerAuthDataSource else employeeAuthDataSource)
            .requestCode(phone, null)
}
