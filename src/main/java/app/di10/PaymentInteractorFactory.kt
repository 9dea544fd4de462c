/*
 * Builds an AuthUseCaseHolder on each get call from the SPayRepository and SPaySdkReducer that the
 * two providers return at that moment. Whether those dependencies are shared depends on the
 * providers supplied, not on this factory.
 */
package app.di10

import dagger.internal.Factory
import app.payment2.AuthUseCaseHolder
import javax.inject.Provider
import app.spaymodule.SPayModule

class PaymentInteractorFactory_Factory(
    private val module: SPayModule,
    private val sPayRepositoryProvider: Provider<SPayRepository>,
    private val sPaySdkReducerProvider: Provider<SPaySdkReducer>,
) : Factory<AuthUseCaseHolder> {
    override fun get(): AuthUseCaseHolder {
        return AuthUseCaseHolder(
            sPayRepository = sPayRepositoryProvider.get(),
            sPaySdkReducer = sPaySdkReducerProvider.get(),
        )
    }
}
