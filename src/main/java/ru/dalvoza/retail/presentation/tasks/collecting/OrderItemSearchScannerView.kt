/*
 * Adds to the scanner container callbacks a way to show the found tasks.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import app.delivery2.OrderData
import scanner.ContainerCallbacks

interface OrderItemSearchScannerView : ContainerCallbacks {
    fun showFoundOrderItems(tasks: List<OrderData>)
}
