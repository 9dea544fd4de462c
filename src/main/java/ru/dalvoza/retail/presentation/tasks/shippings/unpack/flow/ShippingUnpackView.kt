package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import app.shipping.unpack.UnpackProblem
import app.shipping.unpack.UnpackedItem
import ru.dalvoza.code_scanner.ViewBase

/**
 * Items are added and removed together with their UnpackProblem; showItem takes only the item.
 */
interface ShippingUnpackView: ViewBase {
    fun addItem(problem: UnpackProblem, item: UnpackedItem)
    fun showItem(item: UnpackedItem)
    fun removeItem(problem: UnpackProblem, item: UnpackedItem)
    fun clearItems()

    fun finishScanning()
}
