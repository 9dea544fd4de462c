package ru.dalvoza.retail.presentation.route

import android.os.Bundle
import navigation.openScreen
import routing.Router
import routing.toScreen
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryFragment

/**
 * Колбэк для открытия экрана упаковки доставки
 */
internal class DeliveryPackagingCallback(
    private val deliveryRoute: DeliveryRoute
) : (Router) -> Unit {
    override fun invoke(router: Router) {
        val deliveryId = deliveryRoute.deliveryId
        val fragment = PackDeliveryFragment().apply {
            // Keeps any existing arguments and adds the delivery id under "delivery_id".
            arguments = (arguments ?: Bundle())
                .apply { putString("delivery_id", deliveryId) }
        }
        openScreen(fragment.toScreen(), false, router)
    }
}
