/*
 * Dagger factory that returns one object chosen by the integer kind fixed at construction. Kinds 0
 * to 5 cast source to a Provider and call get on it once per call. Kind 0 turns the provided
 * Retrofit into a DeliveryApi. Kinds 1 to 5 construct a new wrapper around the provided Context on
 * every call. Any other kind expects a GsonModule. A source of the wrong type for its kind fails
 * with ClassCastException only when get runs.
 */
package app.delivery

import javax.inject.Provider
import android.content.Context
import dagger.internal.Preconditions
import app.di.GsonModule
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import ru.dalvoza.person.presentation.ImageUnavailableLayout
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerResourceManager
import ru.dalvoza.presentation.deliveries.pass.DordaNoLayout
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoContextHolder
import ru.dalvoza.retail.presentation.tasks.issuing.OrderCollectorViewMapper
import dagger.internal.Factory

/**
 * Provides the dependency selected by [kind], built from [source].
 */
class DependencyProvider(val source: Any, val kind: Int) : Factory<Any> {
    override fun get(): Any? {
        return when (kind) {
            // checkNotNullFromProvides throws if the created service is null, so callers never
            // receive null for kind 0.
            0 -> ((source as Provider<*>).get() as Retrofit)
                .create(DeliveryApi::class.java)
                .also { Preconditions.checkNotNullFromProvides(it) }

            1 -> {
                val context = (source as Provider<*>).get() as Context
                ImageUnavailableLayout(context)
            }

            2 -> {
                val context = (source as Provider<*>).get() as Context
                ProductScannerResourceManager(context)
            }

            3 -> {
                val context = (source as Provider<*>).get() as Context
                DordaNoLayout(context)
            }

            4 -> {
                val context = (source as Provider<*>).get() as Context
                RegistryPhotoContextHolder(context)
            }

            5 -> {
                val context = (source as Provider<*>).get() as Context
                OrderCollectorViewMapper(context)
            }

            else -> {
                // The cast only checks the type; the module is not consulted, so GsonBuilder
                // defaults apply.
                source as GsonModule
                GsonBuilder().create()
            }
        }
    }
}
