/*
 * Lets Dagger create BaseItemCardStateFromProduct. Nothing is cached here, so whether the
 * resources and app info are shared between instances depends only on how their providers are
 * scoped.
 */
package ru.pridano.design.compose.designsystem.card

import appinfo.ApplicationInfo2

/** Builds a [BaseItemCardStateFromProduct] from its two sources on every get(). */
class BaseItemCardStateFromProduct_Factory(
    private val resourceManagerProvider: javax.inject.Provider<ReturnOrderItemSearchScannerEvent>,
    private val applicationInfoProvider: javax.inject.Provider<ApplicationInfo2>,
) : dagger.internal.Factory<BaseItemCardStateFromProduct> {

    override fun get(): BaseItemCardStateFromProduct =
        BaseItemCardStateFromProduct(resourceManagerProvider.get(), applicationInfoProvider.get())
}
