/*
 * Same indexed pattern for SDK objects: the id picks whether get builds a request handler, a
 * pickup points repository or a contract holder, each new per call from the stored providers.
 */
package app.di10

import app.payment2.SPayDataContract
import modules.SPayModule
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.PickupPointsRepository

internal class SPayProviderFactory : provider.Provider<Any> {
    private val id: Int
    private val dependency: Any?
    private val provider: javax.inject.Provider<*>

    constructor(provider: javax.inject.Provider<*>, dependency: javax.inject.Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
        this.dependency = dependency
    }

    // The id selects which object this factory builds
    override fun get(): Any {
        // Ids other than 0 and 1 build the contract holder, which uses only provider.
        return when (id) {
            0 -> {
                val sPayRepository = provider.get() as SpayApi
                // The field is typed Any, so it is cast back to a provider before use.
                val sPaySdkReducer = (dependency as javax.inject.Provider<*>).get() as ResultListener
                SPayRequestHandler(sPayRepository, sPaySdkReducer)
            }

            1 -> {
                val schedulers = provider.get() as RxHolder
                val pickupPointsApi = (dependency as javax.inject.Provider<*>).get() as PickupPointApi
                PickupPointsRepository(schedulers, pickupPointsApi)
            }

            else -> {
                val sPayDataContract = provider.get() as SPayDataContract
                SPayContractHolder(sPayDataContract)
            }
        }
    }

    /**
     * Fixes id 2, so this form always yields the contract holder.
     */
    constructor(module: SPayModule, provider: javax.inject.Provider<*>) {
        id = 2
        dependency = module
        this.provider = provider
    }
}
