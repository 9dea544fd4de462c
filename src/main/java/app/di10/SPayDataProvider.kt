package app.di10

import android.content.Context
import injection.Factory
import javax.inject.Provider

/**
 * The SberPay bindings: id 0 builds the certificates loader, any
 * other id the SPay interactor. p1 and p2 must be Providers of the types cast below, or get throws
 * ClassCastException; owner is not read.
 */
internal class SPayDataProvider(
    private val owner: Any,
    private val p1: Provider<*>,
    private val p2: Provider<*>,
    private val id: Int,
) : Factory<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? =
        when (id) {
            0 -> CertificatesLoader(
                p1.get() as Context,
                p2.get() as List<Int>,
            )
            else -> SPayInteractor(
                p1.get() as SPayRepository,
                p2.get() as SPaySdkReducer,
            )
        }
}
