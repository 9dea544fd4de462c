/*
 * A Dagger factory whose single provider is read differently per kind. Kinds 0, 1 and 3 treat it
 * as Retrofit and create the AuthApi, CartApi or OrderApi service. Kind 2 wraps a JsonSerializer
 * in a network JSON client, and kind 4 wraps an EventSink in ProductAnalytics. Any other kind
 * returns the provider's value unchanged.
 */
package ru.dalvoza.data.auth

import app.analytics2.EventSink
import dagger.internal.Preconditions
import json.JsonSerializer
import retrofit2.Retrofit
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.network.NetworkClient2 as NetworkJsonClient
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.presentation.product.ProductAnalytics

// Builds one of several dependencies, chosen by kind.
class AuthModuleFactory(
    private val dependency: dagger.internal.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any?> {
    override fun get(): Any? = when (kind) {
        0 -> {
            val api = (dependency.get() as Retrofit).create(AuthApi::class.java)
            // Throws if create yielded null, keeping Dagger's rule that provided values are
            // non-null.
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        1 -> {
            val api = (dependency.get() as Retrofit).create(CartApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        // A new client is built on every get call. Nothing is cached here.
        2 -> NetworkJsonClient(jsonSerializer = dependency.get() as JsonSerializer)
        3 -> {
            val api = (dependency.get() as Retrofit).create(OrderApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        // Like kind 2, this builds a fresh ProductAnalytics each call.
        4 -> ProductAnalytics(dependency.get() as EventSink)
        else -> {
            // The provider's TwoCanPaymentImpl is passed through as is (no graph builds these kinds).
            val twoCanPayment = dependency.get() as Any
            Preconditions.checkNotNullFromProvides(twoCanPayment)
            twoCanPayment
        }
    }
}
