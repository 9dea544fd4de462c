/*
 * Acts as a Dagger factory that builds one object picked by an integer type fixed at construction.
 * Types 0 and 1 create Retrofit service interfaces through SdkAdapter. Types 2 and 3 wrap a
 * Context, and every other value falls to the last branch. Each get call reads provider again.
 */
package ru.dalvoza.data.auth.employee

import javax.inject.Provider
import android.content.Context
import dagger.internal.Preconditions
import api.RetailApi as ApiService
import ru.dalvoza.presentation.base.StringResolver as ContextResources
import retrofit2.Retrofit
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderCustomView
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateResources
import app.device.SdkAdapter
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class ServiceFactory(provider: DaggerProvider<*>, private val type: Int) : Factory<Any> {
    /**
     * The assignment relies on Dagger's provider type also being a javax.inject.Provider.
     */
    private val provider: Provider<*> = provider

    override fun get(): Any {
        return when(type) {
            0 -> {
                // Types 0 and 1 need provider to yield Retrofit. Any other object fails the cast at
                // runtime.
                val service =
                    SdkAdapter.createService(provider.get() as Retrofit, "retrofit", EmployeeAuthApi::class.java, "create(...)")
                // Dagger's check throws if the created service is null, instead of handing null to
                // the graph.
                Preconditions.checkNotNullFromProvides(service)
                service
            }
            1 -> {
                val service =
                    SdkAdapter.createService(provider.get() as Retrofit, "retrofit", ApiService::class.java, "create(...)")
                Preconditions.checkNotNullFromProvides(service)
                service
            }
            // Types 2 through 4 need provider to yield a Context, or the cast fails.
            2 -> {
                val target = provider.get() as Context
                ContextResources(target)
            }
            3 -> {
                val target = provider.get() as Context
                IssuingOrderCustomView(target)
            }
            else -> {
                val target = provider.get() as Context
                ReturnCertificateResources(target)
            }
        }
    }
}
