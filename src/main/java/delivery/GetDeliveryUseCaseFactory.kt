/*
 * Dagger factory that builds a new GetDeliveryUseCase on every get, taking the data source from
 * its provider at that moment.
 */
package delivery

import dagger.internal.Factory
import javax.inject.Provider

class GetDeliveryUseCaseFactory(
    private val dataSourceProvider: Provider<DeliveryDataSource2>
) : Factory<GetDeliveryUseCase> {

    override fun get(): GetDeliveryUseCase {
        return GetDeliveryUseCase(dataSourceProvider.get())
    }
}
