/*
 * Bundles one scanned row's display data with its actions; the edit-problem action is null when
 * the mapper finds no recorded problems for the item.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

internal data class ScannedShippingItemViewModel(

    val item: ShippingItemViewModel,

    val onAddProblemClick: () -> Unit,

    val onDeleteClick: () -> Unit,

    val onEditProblemClick: (() -> Unit)?,
)
