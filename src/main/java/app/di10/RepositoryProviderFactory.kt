package app.di10

import dagger.internal.Factory
import javax.inject.Provider
import app.spaymodule.SPayModule
import ru.dalvoza.data.motivation.MotivationRepository

class AppModule_ProvidesPaymentTokenUseCaseFactory(
    private val module: SPayModule,
    private val sPayRepositoryProvider: Provider<SPayRepository>,
    private val sPaySdkReducerProvider: Provider<SPaySdkReducer>,
) : Factory<PaymentTokenUseCase> {
    /**
     * Each call yields a new PaymentTokenUseCase wired with the current repository and reducer.
     */
    override fun get(): PaymentTokenUseCase {
        return PaymentTokenUseCase(
            sPayRepository = sPayRepositoryProvider.get(),
            sPaySdkReducer = sPaySdkReducerProvider.get(),
        )
    }
}

class PreferenceModule_ProvideMotivationRepositoryFactory(
    private val provider: Provider<ru.dalvoza.core.rx.RxHolder>,
    private val providerProvider: Provider<ru.dalvoza.data.motivation.MotivationApi>,
    private val providerProvider2: Provider<ru.dalvoza.data.storage.KeyValueStorage>,
) : Factory<MotivationRepository> {
    override fun get(): MotivationRepository {
        // Arguments are positional: Rx holder, API, then key-value storage; this order must match
        // the repository constructor.
        return MotivationRepository(
            provider.get(),
            providerProvider.get(),
            providerProvider2.get(),
        )
    }
}
