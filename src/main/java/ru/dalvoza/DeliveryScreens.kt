/*
 * Declares factories for the deliveries and shipments fragments, visible only inside this module.
 */
package ru.dalvoza

import ru.dalvoza.presentation.deliveries.DeliveriesFragment
import ru.dalvoza.presentation.shipments.ShipmentsFragment

internal interface DeliveryScreens {

    fun deliveriesFragment(): DeliveriesFragment
    fun shipmentsFragment(): ShipmentsFragment
}
