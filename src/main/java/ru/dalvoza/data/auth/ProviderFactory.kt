package ru.dalvoza.data.auth

import android.content.Context
import androidx.compose.runtime.s0_2
import config.ApplicationInfo
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.order.PopulateListShopFromCache
import ru.dalvoza.domain.shop.ShopsDataSource
import schedulers.RxSchedulers
import schedulers.SchedulerHolder
import spay.RetrofitProvider
import spay.SPayApi
import spay.SPayModule

// Builds one of several dependencies, chosen by kind.
class ProviderFactory : u8.c_2<Any?> {
    val kind: Int
    val dependency: P8.a_2<*>
    val module: Any

    constructor(dependency: u8.g_2<*>, module: u8.g_2<*>, kind: Int) {
        this.kind = kind
        this.dependency = dependency
        this.module = module
    }

    /**
     * Always selects kind 3, which reaches the else branch, where module is never read.
     */
    constructor(module: SPayModule, dependency: RetrofitProvider) {
        kind = 3
        this.module = module
        this.dependency = dependency
    }

    /**
     * Each call builds a new instance; a provider holding another type makes the cast throw
     * ClassCastException.
     */
    override fun get(): Any? = when (kind) {
        // For kinds 0 to 2, module must itself be a provider, since it is cast before get().
        0 -> ServerUrlHolder(dependency.get() as Context, (module as P8.a_2<*>).get() as ApplicationInfo)
        1 -> {
            val rxHolder = dependency.get() as RxHolder
            val schedulers = (module as P8.a_2<*>).get() as SchedulerHolder
            RxSchedulers(rxHolder, schedulers)
        }
        2 -> {
            val rxHolder = dependency.get() as RxHolder
            val shopsDataSource = (module as P8.a_2<*>).get() as ShopsDataSource
            PopulateListShopFromCache(rxHolder, shopsDataSource)
        }
        else -> {
            val api = (dependency.get() as Retrofit).create(SPayApi::class.java)
            s0_2.f(api)
            api
        }
    }
}
