/*
 * Dagger factory that builds a new IsDeliveryAvailableUseCase on every get, reading the data
 * source from its provider.
 */
package delivery

import dagger.internal.Factory
import javax.inject.Provider

class IsDeliveryAvailableUseCaseFactory(
    private val dataSource: Provider<DeliveryDataSource2>
) : Factory<IsDeliveryAvailableUseCase> {

    override fun get(): IsDeliveryAvailableUseCase {
        return IsDeliveryAvailableUseCase(dataSource.get())
    }
}
