/*
 * Acts as one Provider that builds one of several objects, chosen by the integer kind, and casts
 * the wrapped provider to whatever type that object needs. Kind 0 builds the MotivationApi through
 * SdkAdapter from a Retrofit provider. Kinds 1 to 4 construct an AddressHolder, a StatusMapper, a
 * MapOptionsProvider or a SelectShipmentDeliveriesDialog from the provided value. Any other kind
 * returns a new Dependency. The casts are unchecked, so a provider of the wrong type for its kind
 * is only detected when get runs.
 */
package ru.dalvoza.data.motivation

import android.content.Context
import dagger.internal.Preconditions
import app.device.SdkAdapter
import javax.inject.Provider
import dagger.internal.Factory
import payment.Dependency
import retrofit2.Retrofit
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory
import ru.dalvoza.main.presentation.StatusMapper
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesDialog

class ServiceProvider(private val provider: Any?, private val kind: Int) : Provider<Any?> {
    override fun get(): Any {
        // kind is fixed at construction, so a given instance always builds the same kind of
        // object.
        return when (kind) {
            0 -> {
                // The created api is passed to Preconditions.checkNotNullFromProvides before it is returned.
                val retrofit = provider as Provider<Retrofit>
                SdkAdapter.createService(retrofit.get(), "retrofit", MotivationApi::class.java, "create(...)").also { api ->
                    Preconditions.checkNotNullFromProvides(api)
                }
            }

            1 -> {
                val context = provider as Provider<AddressFactory>
                AddressHolder(context.get())
            }

            2 -> {
                val context = provider as Provider<Context>
                StatusMapper(context.get())
            }

            3 -> {
                val p1 = provider as Provider<SchedulerProvider>
                MapOptionsProvider(p1.get())
            }
            4 -> {
                val p1 = provider as Provider<Context>
                SelectShipmentDeliveriesDialog(p1.get())
            }


            else -> {
                // the module is only checked, not used
                provider as Factory<*>
                // Every kind outside 0 to 4 reaches this branch. The cast above throws when
                // provider is null or is not a Factory.
                Dependency()
            }

        }
    }
}
