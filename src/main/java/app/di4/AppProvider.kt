/*
 * Builds one of two objects on each get call, and the constructor used decides which. The first
 * builds a SubscriptionHolder from a network client and a SubscriptionApi. The second returns the
 * application object reached through an injected Context.
 */
package app.di4

import android.content.Context
import app.di2.DomainComponentImpl.CatalogSourceProvider
import app.layout.AppModule
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import subscription.SubscriptionApi
import ru.dalvoza.retail.presentation.EmployeeApp

/**
 * Provider serving two bindings, selected by [kind]: the [SubscriptionHolder]
 * and the [EmployeeApp] taken from the application context.
 */
class AppProvider : dagger.internal.Factory<Any> {

    /**
     * Set only by the constructors: 0 for the first one and 1 for the second. get treats any value
     * other than 0 as the second case.
     */
    private val kind: Int
    private val argument: Any
    private val provider: javax.inject.Provider<*>

    constructor(provider: dagger.internal.Provider<*>, argument: CatalogSourceProvider) {
        kind = 0
        this.provider = provider
        this.argument = argument
    }

    constructor(argument: AppModule, provider: dagger.internal.Provider<*>) {
        kind = 1
        this.argument = argument
        this.provider = provider
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // In this case the stored argument is read as a provider of the SubscriptionApi.
                val holder = argument as javax.inject.Provider<*>
                val client = provider.get() as NetworkClient
                SubscriptionHolder(
                    client,
                    holder.get() as SubscriptionApi
                )
            }
            else -> {
                // The injected provider gives a Context here and a network client in case 0. A
                // value of another type fails its cast with ClassCastException.
                val context = provider.get() as Context
                context.applicationContext as EmployeeApp
            }
        }
    }
}
