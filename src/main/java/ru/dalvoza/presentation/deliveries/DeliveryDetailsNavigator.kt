/*
 * Opens the delivery details screen. It builds the fragment, stores the delivery id in its
 * arguments and dispatches a forward command with the fragment's route.
 */
package ru.dalvoza.presentation.deliveries

import android.os.Bundle
import app.navigation.DeliveryDetailsScreen
import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import app.navigation.route
import ru.dalvoza.presentation.deliveries.details.DeliveryDetailsFragment

object DeliveryDetailsNavigator {

    @JvmStatic
    fun openDeliveryDetails(
        router: RootCommand,
        deliveryId: String
    ) {
        val fragment = DeliveryDetailsFragment()
        // Existing arguments are kept if present, so the id is added without replacing the bundle.
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putString("delivery_id", deliveryId)
        }
        router.dispatch(ForwardCommand2(DeliveryDetailsScreen(fragment.route()), false))
    }

}
