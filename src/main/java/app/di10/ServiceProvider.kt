/*
 * Dagger-style factory that builds one of two objects, depending on which constructor made it. It
 * produces either an SPay interactor from a repository and a reducer, or an order repository from
 * an API, local storage and schedulers.
 */
package app.di10

import app.inject.ScopedProvider
import app.spay.SPayUseCaseModule
import injection.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider as SchedulersProvider
import ru.dalvoza.data.network.DalvozaApi
import ru.dalvoza.data.order.OrderLocalStorage
import ru.dalvoza.data.order.OrderRepositoryImpl

// One factory class serving two bindings, picked by kind
class ServiceProvider : Factory<Any> {
    /**
     * Set only by the constructors: 0 for the SPay constructor and 1 for the order constructor.
     * get treats every non-zero value as the order case.
     */
    val kind: Int
    /**
     * Holds the use-case module for kind 0 and a provider of schedulers for kind 1, so get casts
     * it differently for each kind.
     */
    val dependency: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>

    constructor(dependency: SPayUseCaseModule, firstProvider: SPayRepositoryFactory, secondProvider: ScopedProvider) {
        kind = 0
        this.dependency = dependency
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = dependency as SPayUseCaseModule
                val repository = firstProvider.get() as SPayRepository
                val reducer = secondProvider.get() as SPaySdkInternalReducer
                return SPayInteractor(repository, reducer)
            }
            else -> {
                // The providers are called on each get, so whether instances are shared depends on
                // how those providers are scoped.
                val api = firstProvider.get() as DalvozaApi
                val storage = secondProvider.get() as OrderLocalStorage
                val schedulers = (dependency as Provider<*>).get() as SchedulersProvider
                return OrderRepositoryImpl(api, storage, schedulers)
            }
        }
    }

    constructor(firstProvider: ScopedProvider, secondProvider: Provider<*>, dependency: ScopedProvider) {
        kind = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.dependency = dependency
    }
}
