/*
 * Builds a new object on each get call, as a Dagger factory branching on kind. Kind 0 takes a
 * Retrofit from the source provider and creates ShippingApi from it. Kind 1 builds a
 * ChooseTaskResourceManager from a provided Context. Every other kind builds a device registrar
 * picked by PushNotificationFeatureConfig.current: ordinal 0 gives a customer registrar, 1 an
 * employee one, and any other throws NoWhenBranchMatchedException. The factory keeps no result
 * between calls.
 */
package app.shipping2

import android.content.Context
import dagger.internal.Preconditions
import core.AppComponent as CoreLib
import app.device.SdkAdapter
import app.di.AppComponent
import javax.inject.Provider
import pushmodule.PushModule
import retrofit2.Retrofit
import ru.dalvoza.PushNotificationFeatureConfig
import ru.dalvoza.device.registration.domain.CustomerDeviceRegistrar
import ru.dalvoza.device.registration.domain.EmployeeDeviceRegistrar
import ru.dalvoza.domain.registration.DeviceRegistrationUseCase
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationHolder
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskResourceManager

public class ServiceProvider(
    private val source: Any?,
    private val kind: Int,
) : dagger.internal.Factory<Any?> {
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // For kinds 0 and 1 the source must be a Provider; any other type throws
                // ClassCastException.
                val retrofit = (source as Provider<*>).get() as Retrofit
                val api = SdkAdapter.createService(
                    retrofit,
                    "retrofit",
                    ShippingApi::class.java,
                    "create(...)",
                )
                // Throws NullPointerException if the created service is null.
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            1 -> {
                val context = (source as Provider<*>).get() as Context
                ChooseTaskResourceManager(context)
            }

            else -> {
                // For these kinds the source must be a PushModule, or this cast throws
                // ClassCastException.
                source as PushModule
                when (PushNotificationFeatureConfig.current.ordinal) {
                    0 -> {
                        // Fails if the core library has not been initialized yet
                        CoreLib.Holder.INSTANCE
                        val component = AppComponent.INSTANCE
                        // Throws IllegalStateException when the component instance is null.
                        checkNotNull(component)
                        // The repository is fetched twice, for the registrar and for the use case,
                        // and each result is checked non-null.
                        val dataSource = component.getRegistrationRepository()
                        Preconditions.checkNotNullFromComponent(dataSource)
                        val useCaseDataSource = component.getRegistrationRepository()
                        Preconditions.checkNotNullFromComponent(useCaseDataSource)
                        val analytics = component.getAnalytics()
                        val deviceRegistrationUseCase = DeviceRegistrationUseCase(useCaseDataSource, analytics)

                        CustomerDeviceRegistrar(dataSource, deviceRegistrationUseCase)
                    }
                    1 -> {
                        // Fails if the core library has not been initialized yet
                        CoreLib.Holder.INSTANCE
                        val component = AppComponent.INSTANCE
                        checkNotNull(component)
                        val dataSourceEmployee = component.getEmployeeRegistration()
                        Preconditions.checkNotNullFromComponent(dataSourceEmployee)
                        val holderDataSource = component.getEmployeeRegistration()
                        Preconditions.checkNotNullFromComponent(holderDataSource)
                        val employeeDeviceRegistrationHolder = EmployeeDeviceRegistrationHolder(holderDataSource)
                        EmployeeDeviceRegistrar(dataSourceEmployee, employeeDeviceRegistrationHolder)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
