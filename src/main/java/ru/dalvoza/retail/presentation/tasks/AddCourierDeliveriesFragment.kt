/*
 * Adds the deliveries screen supplied by DeliveryScreens into the tasks fragment's child switcher,
 * under the courier-deliveries container id and the COURIER_DELIVERIES tag.
 */
package ru.dalvoza.retail.presentation.tasks

import locator.ServiceLocator
import ru.dalvoza.DeliveryScreens
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.route.TasksRoute

class AddCourierDeliveriesFragment(
    private val fragment: TasksFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.switchActionBarFM) {
            add(
                R.id.taskCourierDeliveryFragment,
                ServiceLocator.get(DeliveryScreens::class.java).deliveriesFragment(),
                TasksRoute.TaskRouteType.COURIER_DELIVERIES.tag
            )
        }
    }
}
