package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import unpacking.UnpackProblem
import unpacking.UnpackedItem
import scanner.FeaturePresenter as ViewBase

/**
 * What the unpack scanner's container tells its presenter: the results of the product dialog and
 * of the problem screens it opened.
 */
interface ShippingUnpackView: ViewBase {
    fun onItemUnpacked(unpackedItem: UnpackedItem)
    fun onProblemSelected(problem: UnpackProblem, unpackedItem: UnpackedItem)
    fun applyProblem(problem: UnpackProblem, unpackedItem: UnpackedItem)
    fun resetItems()
    fun onDoneClicked()
    fun onDialogClosed()
}
