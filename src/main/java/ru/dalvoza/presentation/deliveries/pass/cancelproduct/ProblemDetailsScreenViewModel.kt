/*
 * Immutable state for the problem details screen: a formatted title, the product, and its
 * cancellation record.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import products.Product2
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct

internal data class ProblemDetailsScreenViewModel(
    val title: String,
    val productView: Product2,
    val problem: CanceledProduct
)
