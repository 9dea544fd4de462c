/*
 * Callbacks a scanner container implements to show a scanned product, the problems of an item, or
 * one problem's details.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import unpacking.UnpackProblem
import unpacking.UnpackedItem
import scanner.ContainerCallbacks

interface ShippingUnpackScannerView: ContainerCallbacks {
    fun showProduct(unpackedItem: UnpackedItem, isAllUnpacked: Boolean)
    fun showProblems(unpackedItem: UnpackedItem)
    fun showProblemDetails(problem: UnpackProblem, returnResult: UnpackedItem)
}
