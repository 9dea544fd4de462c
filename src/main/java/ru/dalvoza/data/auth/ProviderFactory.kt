/*
 * A Dagger factory with two entry points. The general constructor takes two providers and a kind.
 * The second one fixes kind 3 and stores a module object. Kinds 0 to 2 call get on both dependency
 * and module and build ServerUrlHolder, RxSchedulers or PopulateListShopFromCache from the
 * results. Every other kind creates SPayApi from the dependency's Retrofit.
 */
package ru.dalvoza.data.auth

import android.content.Context
import dagger.internal.Preconditions
import appinfo.ApplicationInfo
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.order.PopulateListShopFromCache
import ru.dalvoza.domain.shop.ShopsDataSource
import schedulers.RxSchedulers
import schedulers.SchedulerHolder
import app.di10.AuthHelper as RetrofitProvider
import app.di10.SPayApi
import app.di10.HttpClientModule as SPayModule

// Builds one of several dependencies, chosen by kind.
class ProviderFactory : dagger.internal.Factory<Any?> {
    val kind: Int
    val dependency: javax.inject.Provider<*>
    /**
     * Typed Any because the second constructor stores a module, not a provider. Only kinds 0 to 2
     * cast it to Provider, so those kinds must come from the first constructor.
     */
    val module: Any

    constructor(dependency: dagger.internal.Provider<*>, module: dagger.internal.Provider<*>, kind: Int) {
        this.kind = kind
        this.dependency = dependency
        this.module = module
    }

    /**
     * Always kind 3, so get takes the SPayApi branch and never reads module.
     */
    constructor(module: SPayModule, dependency: RetrofitProvider) {
        kind = 3
        this.module = module
        this.dependency = dependency
    }

    override fun get(): Any? = when (kind) {
        0 -> ServerUrlHolder(dependency.get() as Context, (module as javax.inject.Provider<*>).get() as ApplicationInfo)
        1 -> {
            val rxHolder = dependency.get() as RxHolder
            val schedulers = (module as javax.inject.Provider<*>).get() as SchedulerHolder
            RxSchedulers(rxHolder, schedulers)
        }
        2 -> {
            val rxHolder = dependency.get() as RxHolder
            val shopsDataSource = (module as javax.inject.Provider<*>).get() as ShopsDataSource
            PopulateListShopFromCache(rxHolder, shopsDataSource)
        }
        else -> {
            // Throws if Retrofit returned null, as Dagger requires for provided values.
            val api = (dependency.get() as Retrofit).create(SPayApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
    }
}
