/*
 * Builds the delivery fragments: the deliveries screen gets no arguments, while the shipments
 * screen gets show_action_bar set to false.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.presentation.deliveries.DeliveriesFragment
import ru.dalvoza.presentation.shipments.ShipmentsFragment

internal class DeliveryScreensImpl : DeliveryScreens {

    override fun deliveriesFragment(): DeliveriesFragment = DeliveriesFragment()

    override fun shipmentsFragment(): ShipmentsFragment = ShipmentsFragment().apply {
        // Keeps any existing arguments and adds to them; a new fragment has none, so a fresh
        // Bundle is made.
        arguments = (arguments ?: Bundle()).apply {
            putBoolean("show_action_bar", false)
        }
    }
}
