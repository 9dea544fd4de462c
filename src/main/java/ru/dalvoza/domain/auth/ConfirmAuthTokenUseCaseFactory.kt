package ru.dalvoza.domain.auth

class ConfirmAuthTokenUseCaseFactory(
    confirmCustomerAuthCode: javax.inject.Provider<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: javax.inject.Provider<ConfirmEmployeeAuthCode>,
) : di.Provider<ConfirmAuthTokenUseCase> {
    /**
     * Stored as plain providers, and get() asks both of them again on every call.
     */
    private val confirmCustomerAuthCode: inject.Provider<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val confirmEmployeeAuthCode: inject.Provider<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    override fun get() = ConfirmAuthTokenUseCase(
        confirmCustomerAuthCode.get(),
        confirmEmployeeAuthCode.get()
    )
}
