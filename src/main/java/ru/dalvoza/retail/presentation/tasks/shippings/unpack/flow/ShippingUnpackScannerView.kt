package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import app.shipping.unpack.UnpackProblem
import app.shipping.unpack.UnpackedItem
import scanner.ContainerCallbacks

interface ShippingUnpackScannerView: ContainerCallbacks {
    /**
     * Here a scanned item carries only a problem flag; updateItem passes the UnpackProblem itself.
     */
    fun showScanned(item: UnpackedItem, hasProblem: Boolean)
    fun hideScanned(item: UnpackedItem)
    fun updateItem(problem: UnpackProblem, item: UnpackedItem)
}
