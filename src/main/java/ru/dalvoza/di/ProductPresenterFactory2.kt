/*
 * Contract for building a ProductPresenter from a feature config, the source that opened the
 * product screen and the screen's arguments.
 */
package ru.dalvoza.di

import app.deeplink2.OpenSource
import ru.dalvoza.ProductFeatureConfig
import ru.dalvoza.presentation.product.ProductArguments
import ru.dalvoza.presentation.product.ProductPresenter

interface ProductPresenterFactory2 {
    fun createPresenter(
        config : ProductFeatureConfig,
        openSource : OpenSource,
        arguments: ProductArguments
    ): ProductPresenter
}
