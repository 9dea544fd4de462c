/*
 * Sends an order number to every registered listener; CopyOnWriteArrayList lets the list change
 * during dispatch.
 */
package ru.dalvoza.presentation.deliveries

import java.util.concurrent.CopyOnWriteArrayList

class DeliverySelectionNotifier {

    val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    fun dispatch(orderNumber: Int) {
        listeners.forEach { it.invoke(orderNumber) }
    }
}
