package app.di10

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.data.motivation.MotivationRepository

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
