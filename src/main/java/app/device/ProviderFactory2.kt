/*
 * A Dagger factory that builds a different object for each kind from the one wrapped provider,
 * casting what the provider returns to the type that binding needs.
 */
package app.device

import android.content.Context
import com.google.android.gms.location.LocationServices
import dagger.internal.Preconditions
import retrofit2.Retrofit
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.domain.GetEmployeeShopLocation
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import ru.dalvoza.order.payment.new_payment.presentation.PaymentResourceManager
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogResourceManager
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingResourceManager

class ProviderFactory2(
    provider: dagger.internal.Provider<*>,
    val kind: Int,
) :
    dagger.internal.Factory<Any> {
    val provider: javax.inject.Provider<*> = provider

    override fun get(): Any =
        when (kind) {
            0 -> MultibindingFactory(provider.get() as Map<*, *>)
            // Kind 1 creates the Retrofit service interface. createService fails with the name
            // "retrofit" if the provided Retrofit is null, and the result is checked non-null as a
            // provided value.
            1 ->
                SdkAdapter.createService(
                    provider.get() as Retrofit?,
                    "retrofit",
                    DeviceRegistrationApi::class.java,
                    "create(...)",
                ).apply { Preconditions.checkNotNullFromProvides(this) }
            2 -> GetEmployeeShopLocation(provider.get() as GetCurrentEmployeeShop)
            3 -> PaymentResourceManager(provider.get() as Context)
            4 -> CatalogResourceManager(provider.get() as Context)
            // Kind 5 and any other value not matched above reach the final branch and get an
            // IssuingResourceManager.
            6 -> LocationServices.getFusedLocationProviderClient(provider.get() as Context)
            else -> IssuingResourceManager(provider.get() as Context)
        }
}
