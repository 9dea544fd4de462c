/*
 * A Dagger Factory whose get() builds the object that kind selects. Its input comes from source,
 * cast to a Provider. Kind 0 creates CatalogApi from the provided Retrofit, and kind 1 builds a
 * ReferralSharingResourceManager from the provided Context.
 */
package ru.dalvoza.data.catalog

import android.content.Context
import dagger.internal.Preconditions
import retrofit2.Retrofit
import ru.dalvoza.presentation.referral.ReferralSharingResourceManager

class CatalogServiceProvider(val source: Any, val kind: Int) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val api = ((source as javax.inject.Provider<*>).get() as Retrofit).create(CatalogApi::class.java)
                // This call fails fast if create returned null, so callers never receive a null
                // api.
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            1 -> ReferralSharingResourceManager((source as javax.inject.Provider<*>).get() as Context)
            // Kind 2 built retail's ScannerResourceManager, which exists nowhere; no graph asks for it.
            else -> throw IllegalArgumentException("CatalogServiceProvider: unknown kind $kind")
        }
    }
}
