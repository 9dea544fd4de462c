/*
 * Pushes the pack-delivery screen for the route's delivery id onto the given root.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.RootCommand
import app.navigation.ForwardCommand2
import android.os.Bundle
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryFragment

/**
 * Колбэк для открытия экрана упаковки доставки
 */
internal class DeliveryPackagingCallback(
    private val deliveryRoute: DeliveryRoute
) : (RootCommand) -> Unit {
    override fun invoke(router: RootCommand) {
        val deliveryId = deliveryRoute.deliveryId
        val fragment = PackDeliveryFragment().apply {
            // Existing arguments are kept, and delivery_id is added to them or overwrites an
            // earlier value.
            arguments = (arguments ?: Bundle())
                .apply { putString("delivery_id", deliveryId) }
        }
        // This is a forward navigation rather than a replace, so the previous screen stays
        // underneath.
        router.dispatch(ForwardCommand2(fragment.route(), false))
    }
}
