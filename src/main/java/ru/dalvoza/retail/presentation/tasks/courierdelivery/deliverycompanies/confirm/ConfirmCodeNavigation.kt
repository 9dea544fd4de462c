/*
 * A parcelable DeliveryCoordinator that dispatches ExitCommand to the router as soon as it is
 * attached, and does no other navigation.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.DeliveryCoordinator
import app.navigation.ExitCommand
import app.navigation.RootCommand

@Parcelize
internal class ConfirmCodeNavigation : DeliveryCoordinator() {

    override fun attach(router: RootCommand) {
        router.dispatch(ExitCommand)
    }

}
