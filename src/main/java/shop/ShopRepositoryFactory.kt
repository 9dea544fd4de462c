package shop

import app.shops.ShopsDataSource
import network.api.ShopApi
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.shop.employee.EmployeeShopsRepository
import javax.inject.Provider

/**
 * Builds the shops repository of the employee graph on each get(): the shops the employee
 * may work in, loaded from the shop service. [kind] 0 is the employee's repository, the only
 * one this graph makes.
 */
class ShopRepositoryFactory(
    private val network: Provider<out NetworkClient2>,
    private val shopApi: Provider<out ShopApi>,
    private val schedulers: Provider<out SchedulerProvider>,
    private val kind: Int,
) : dagger.internal.Factory<ShopsDataSource> {

    override fun get(): ShopsDataSource {
        require(kind == EMPLOYEE_SHOPS) { "Unknown shops repository kind $kind" }
        return EmployeeShopsRepository(network.get(), shopApi.get(), schedulers.get())
    }

    private companion object {
        const val EMPLOYEE_SHOPS = 0
    }
}
