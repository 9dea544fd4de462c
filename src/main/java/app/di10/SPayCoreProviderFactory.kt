/*
 * Indexed injection factory in which one class builds several core objects, choosing by an id
 * fixed at construction. Each get resolves the stored providers and constructs a new instance. The
 * casts assume each provider yields the type its id expects and throw ClassCastException
 * otherwise.
 */
package app.di10

import android.content.Context
import android.content.SharedPreferences

import app.payment2.SPayDataContract
import app.payment2.SetCookieHandler
import app.payment2.SetCookieInterceptor

import app.device.ComponentHolder

import localstore.LocalStore

import ru.dalvoza.data.cart.CartImpl
import ru.dalvoza.data.storage.StorageConfig

import json.JsonSerializer

internal class SPayCoreProviderFactory : javax.inject.Provider<Any> {
    private val id: Int
    private val dependency: Any?
    private val provider: javax.inject.Provider<*>

    /**
     * Used for ids 0 to 2, where dependency is the second input's provider.
     */
    constructor(provider: javax.inject.Provider<*>, dependency: javax.inject.Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
        this.dependency = dependency
    }

    // The id selects which object this factory builds
    override fun get(): Any {
        // Any id other than 0, 1 or 2 falls to the cookie interceptor branch.
        return when (id) {
            0 -> {
                val service = provider.get() as SPayService
                val sPayDataContract = (dependency as javax.inject.Provider<*>).get() as SPayDataContract
                SPayServiceHandler(service, sPayDataContract)
            }

            1 -> {
                val preferences = provider.get() as SharedPreferences
                val serializer = (dependency as javax.inject.Provider<*>).get() as JsonSerializer
                CartImpl(preferences, serializer)
            }

            2 -> {
                val context = provider.get() as Context
                val storageConfig = (dependency as javax.inject.Provider<*>).get() as StorageConfig
                LocalStore(context, storageConfig)
            }

            else -> {
                val setCookieHandler = provider.get() as SetCookieHandler
                SetCookieInterceptor(setCookieHandler)
            }
        }
    }

    /**
     * Fixes id 3, whose branch builds the interceptor from provider alone.
     */
    constructor(module: ComponentHolder, provider: javax.inject.Provider<*>) {
        id = 3
        dependency = module
        this.provider = provider
    }
}
