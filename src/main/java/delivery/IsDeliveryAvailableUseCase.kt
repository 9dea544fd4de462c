/*
 * Ignores its params and returns the data source's availability flag synchronously.
 */
package delivery

import ru.dalvoza.domain.NoParams

class IsDeliveryAvailableUseCase(
    private val dataSource: DeliveryDataSource2
) {

    fun execute(params: NoParams) = dataSource.isAvailable()
}
