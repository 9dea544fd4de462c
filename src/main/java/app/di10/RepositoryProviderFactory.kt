/*
 * Builds a PaymentTokenUseCase on each get call from the repository and reducer providers. It
 * implements injection.Factory rather than Dagger's Factory, so callers reach it through that
 * interface.
 */
package app.di10

import injection.Factory
import javax.inject.Provider
import app.spaymodule.SPayModule

class RepositoryProviderFactory(
    private val module: SPayModule,
    private val sPayRepositoryProvider: Provider<SPayRepository>,
    private val sPaySdkReducerProvider: Provider<SPaySdkReducer>,
) : Factory<PaymentTokenUseCase> {
    override fun get(): PaymentTokenUseCase {
        return PaymentTokenUseCase(
            sPayRepository = sPayRepositoryProvider.get(),
            sPaySdkReducer = sPaySdkReducerProvider.get(),
        )
    }
}
