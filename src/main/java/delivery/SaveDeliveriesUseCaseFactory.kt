/*
 * Dagger factory that builds a new SaveDeliveriesUseCase on every get, reading the data source
 * from its provider.
 */
package delivery

import dagger.internal.Factory
import javax.inject.Provider

class SaveDeliveriesUseCaseFactory(
    private val dataSource: Provider<DeliveryDataSource2>
) : Factory<SaveDeliveriesUseCase> {

    override fun get(): SaveDeliveriesUseCase {
        return SaveDeliveriesUseCase(dataSource.get())
    }
}
