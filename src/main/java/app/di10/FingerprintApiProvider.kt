/*
 * Dagger factory that builds a fresh BmsSdkHolder from the injected context on each get(). It
 * resolves the fingerprint feature from that holder's container and returns the API's SDK factory.
 */
package app.di10

import android.content.Context
import fingerprint.FingerprintFeature

internal class FingerprintApiProvider : dagger.internal.Factory<Any> {

    val module: EmptyHolder
    val contextProvider: javax.inject.Provider<Context>
    val okHttpClientProvider: javax.inject.Provider<*>

    constructor(
        module: EmptyHolder,
        contextProvider: dagger.internal.Factory<Context>,
        okHttpClientProvider: javax.inject.Provider<*>
    ) {
        this.module = module
        this.contextProvider = contextProvider
        this.okHttpClientProvider = okHttpClientProvider
    }

    override fun get(): Any {
        val context = contextProvider.get()
        // the client is requested but not passed to the SDK
        okHttpClientProvider.get()
        // A new holder and API are created on every call, and only fingerprintSdkFactory leaves
        // this method, typed as Any.
        val fingerprintApi = BmsSdkHolder(
            context,
            androidx.compose.runtime.D0_2(),
            androidx.compose.foundation.text.e_2()
        ).core.container.apiProvider.resolve(FingerprintFeature::class.java).create()
        return fingerprintApi.fingerprintSdkFactory
    }
}
