package ru.dalvoza.domain

import core.CoreComponent
import di.AppComponent
import ru.dalvoza.ShopsFeatureConfig
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import shops.ShopsComponent

/**
 * employeeSource is null when the shops feature is disabled; currentShopId then throws
 * UnsupportedOperationException.
 */
public class ShopIdProvider {
    public val employeeSource: EmployeeHolder?

    init {
        employeeSource = if (ShopsFeatureConfig.isEnabled) {
            // Both component holders must be initialised before the shops component is built
            CoreComponent.INSTANCE
            val componentHolderINSTANCE = checkNotNull(app.di.ComponentHolder.instance) { "ComponentHolder.instance is not set" }
            ShopsComponent(componentHolderINSTANCE)
            // Throws NullPointerException if the app component provides no profile data source.
            val profileDataSource = componentHolderINSTANCE.getEmployeeProfile()
            EmployeeHolder(
                employee = GetCurrentEmployee(profileDataSource)
            )
        } else {
            null
        }

    }

    public fun currentShopId() = (employeeSource ?: throw UnsupportedOperationException())
        .employee.execute(NoParams)
        .map { employee -> employee.currentShopId }

    /** The id of the shop the signed-in employee works in now. */
    public fun getCurrentShopId() = currentShopId()
}
