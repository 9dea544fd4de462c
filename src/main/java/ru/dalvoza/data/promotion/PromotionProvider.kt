/*
 * Dagger factory whose get() constructs its object on every call, with no caching here. Ids 0 and
 * 1 create Retrofit API services from the wrapped provider, and all other ids construct
 * Context-based helpers. The wrapped provider must therefore supply a Retrofit for ids 0 and 1 and
 * a Context otherwise, or the cast throws ClassCastException.
 */
package ru.dalvoza.data.promotion

import android.content.Context

import dagger.internal.Preconditions

import retrofit2.Retrofit

import ru.dalvoza.data.task.packaging.DeliveryPackagingApi
import ru.dalvoza.presentation.choose.map.ChooseMapHelper
import context.ContextHolder
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.RegistryPhotoHost
import ru.dalvoza.secure.presentation.SecureAuthView

/**
 * Provider that builds one of several dependencies, selected by [id].
 */
class PromotionProvider(provider: dagger.internal.Provider<*>, val id: Int) : dagger.internal.Factory<Any> {

    /**
     * This assignment compiles because dagger.internal.Provider is a javax.inject.Provider; only
     * get() is used.
     */
    val provider: javax.inject.Provider<*> = provider

    override fun get(): Any = when (id) {
        0 -> {
            val promotionApi = (provider.get() as Retrofit).create(PromotionApi::class.java)
            // Throws if create returned null, which keeps Dagger's rule that a provision never
            // yields null.
            Preconditions.checkNotNullFromProvides(promotionApi)
            promotionApi
        }
        1 -> {
            val deliveryPackagingApi = (provider.get() as Retrofit).create(DeliveryPackagingApi::class.java)
            Preconditions.checkNotNullFromProvides(deliveryPackagingApi)
            deliveryPackagingApi
        }
        2 -> {
            val context = provider.get() as Context
            ChooseMapHelper(context)
        }
        3 -> {
            val context = provider.get() as Context
            ContextHolder(context)
        }
        4 -> {
            val context = provider.get() as Context
            RegistryPhotoHost(context)
        }
        else -> {
            // Any id other than 0 to 4, including a negative one, builds a SecureAuthView.
            val context = provider.get() as Context
            SecureAuthView(context)
        }
    }
}
