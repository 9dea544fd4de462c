/*
 * Builds one of several objects, picked by a fixed id, from the single value its provider yields,
 * as a Dagger factory. Each branch fetches that value and casts it to the type the constructed
 * object needs, so a provider of the wrong type fails with a ClassCastException inside get. Id 3
 * creates a Retrofit service and rejects a null result, and any id outside 0 to 5 falls through to
 * the last branch.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Preconditions
import app.delivery.dto.DeliveryApi
import retrofit2.Retrofit
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.order.payment.new_screen.presentation.PaymentResourceProvider
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.IssuingDeliveryContainerView
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackFrame
import settings.SettingsRepository
import dagger.internal.Factory
import dagger.internal.Provider

class CodeScreenDependencyProvider(
    private val provider: Provider<*>,
    private val id: Int
) : Factory<Any?> {

    /**
     * Nothing is cached, so each call builds a new instance.
     */
    override fun get(): Any? {
        when (id) {
            0 -> {
                val param = provider.get()
                param as Context
                return CodeScreenPresenter(param)
            }

            1 -> {
                val param = provider.get()
                param as SharedPreferences
                return AuthEvents(param)
            }

            2 -> {
                val param = provider.get()
                param as SharedPreferences
                return SettingsRepository()
            }

            3 -> {
                val param = provider.get()
                param as Retrofit
                val service: DeliveryApi = param.create(DeliveryApi::class.java)
                // This throws a NullPointerException if create returned null, in line with
                // Dagger's rule that provided values are non-null.
                Preconditions.checkNotNullFromProvides(service)
                return service
            }

            4 -> {
                val param = provider.get()
                param as Context
                return PaymentResourceProvider(param)
            }

            5 -> {
                val param = provider.get()
                param as Context
                return IssuingDeliveryContainerView(param)
            }

            else -> {
                // Ids such as 6, -1 or 42 all land here and build a ShippingUnpackFrame.
                val param = provider.get()
                param as Context
                return ShippingUnpackFrame(param)
            }
        }
    }
}
