/*
 * Provider that builds a new ConfirmAuthCodeUseCase on each get(), taking fresh dependencies from
 * both providers at that moment.
 */
package ru.dalvoza.domain.auth

class ConfirmAuthCodeUseCaseFactory(
    confirmCustomerAuthCode: javax.inject.Provider<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: ConfirmEmployeeAuthCodeFactory,
) : javax.inject.Provider<ConfirmAuthCodeUseCase> {
    private val confirmCustomerAuthCode: javax.inject.Provider<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    /**
     * The employee factory is assigned to a Provider<ConfirmEmployeeAuthCode>, so it has to
     * implement that interface.
     */
    private val confirmEmployeeAuthCode: javax.inject.Provider<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    override fun get() = ConfirmAuthCodeUseCase(
        confirmCustomerAuthCode.get(),
        confirmEmployeeAuthCode.get()
    )
}
