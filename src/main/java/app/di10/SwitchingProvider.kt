/*
 * Dagger factory whose index picks what it builds. Index 0 wraps the provided
 * SearchScannerPresenter in FingerprintInteractorImpl, and any other value wraps the provided
 * Context in ContextHolder.
 */
package app.di10

import android.content.Context
import app.payment2.FingerprintInteractorImpl
import ru.dalvoza.shops.SearchScannerPresenter

/**
 * Provider that builds one of two dependencies depending on [index].
 */
internal class SwitchingProvider(
    val module: Any,
    val provider: dagger.internal.Factory<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        // provider must yield the type that matches index, or the cast throws ClassCastException.
        when (index) {
            0 -> {
                val fingerprintInteractor = provider.get() as SearchScannerPresenter
                return FingerprintInteractorImpl(fingerprintInteractor)
            }

            else -> {
                val context = provider.get() as Context
                return ContextHolder(context)
            }
        }
    }
}
