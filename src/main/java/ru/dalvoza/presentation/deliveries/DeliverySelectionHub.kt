/*
 * Holds a single DeliverySelectionNotifier instance, shared through this object.
 */
package ru.dalvoza.presentation.deliveries

object DeliverySelectionHub {

    val shared: DeliverySelectionNotifier = DeliverySelectionNotifier()
}
