/*
 * Declares the feature config object whose accumulation type is fixed to CHECK.
 */
package ru.dalvoza.retail.presentation

import ru.dalvoza.ProductFeatureConfig

/** Фича чека: тип накопления — [ProductFeatureConfig.AccumulateType.CHECK]. */
object CheckProductFeatureConfig : ProductFeatureConfig {
    override val accumulateType: ProductFeatureConfig.AccumulateType =
        ProductFeatureConfig.AccumulateType.CHECK
}
