package app.di10

import dagger.internal.Factory
import javax.inject.Provider
import app.spaymodule.SPayModule
import ru.dalvoza.core.rx.SchedulersProvider
import ru.dalvoza.data.motivation.MotivationDataSource
import ru.dalvoza.data.motivation.MotivationRepository
import ru.dalvoza.data.storage.AppStorage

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
    private val provider: Provider<SchedulersProvider>,
    private val providerProvider: Provider<MotivationDataSource>,
    private val providerProvider2: Provider<AppStorage>,
) : Factory<MotivationRepository> {
    override fun get(): MotivationRepository {
        // Arguments are positional: schedulers, data source, then app storage; this order must
        // match the repository constructor.
        return MotivationRepository(
            provider.get(),
            providerProvider.get(),
            providerProvider2.get(),
        )
    }
}
