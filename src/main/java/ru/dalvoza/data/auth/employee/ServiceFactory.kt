package ru.dalvoza.data.auth.employee

import javax.inject.Provider as a_2
import android.content.Context
import dagger.internal.Preconditions as s0_2
import api.RetailApi as ApiService
import ru.dalvoza.presentation.base.StringResolver as ContextResources
import retrofit2.Retrofit as x_2
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderCustomView
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateResources
import app.device.SdkAdapter
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

/**
 * One factory class serves five bindings. type picks what get() builds, and provider must yield
 * the matching object.
 */
class ServiceFactory(provider: g_2<*>, private val type: Int) : c_2<Any> {
    private val provider: a_2<*> = provider

    override fun get(): Any {
        return when(type) {
            0 -> {
                // Types 0 and 1 need provider to yield x_2. Any other object fails the cast at
                // runtime.
                val service =
                    SdkAdapter.createService(provider.get() as x_2, "retrofit", EmployeeAuthApi::class.java, "create(...)") as EmployeeAuthApi
                s0_2.checkNotNullFromProvides(service)
                service
            }
            1 -> {
                val service =
                    SdkAdapter.createService(provider.get() as x_2, "retrofit", ApiService::class.java, "create(...)") as ApiService
                s0_2.checkNotNullFromProvides(service)
                service
            }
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
