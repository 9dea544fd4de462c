/*
 * Injection provider that builds a new feature context on each get, pulling a fresh context and
 * features handler from their providers.
 */
package app.di10

import android.content.Context

import app.payment2.SPayFeatureContext

import app.delivery2.LayoutHelper

internal class SPayContextProvider(
    private val module: LayoutHelper,
    private val contextProvider: javax.inject.Provider<Context>,
    private val featuresHandlerProvider: javax.inject.Provider<PaymentState>
) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return SPayFeatureContext(
            contextProvider.get(),
            featuresHandlerProvider.get()
        )
    }
}
