/*
 * Provider that creates a new ConfirmAuthTokenUseCase on every get() call and caches nothing.
 */
package ru.dalvoza.domain.auth

class ConfirmAuthTokenUseCaseFactory(
    confirmCustomerAuthCode: javax.inject.Provider<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: javax.inject.Provider<ConfirmEmployeeAuthCode>,
) : javax.inject.Provider<ConfirmAuthTokenUseCase> {
    private val confirmCustomerAuthCode: javax.inject.Provider<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val confirmEmployeeAuthCode: javax.inject.Provider<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    /**
     * Each confirmer comes from its provider at call time, so how long it lives depends on how
     * that provider is bound.
     */
    override fun get() = ConfirmAuthTokenUseCase(
        confirmCustomerAuthCode.get(),
        confirmEmployeeAuthCode.get()
    )
}
