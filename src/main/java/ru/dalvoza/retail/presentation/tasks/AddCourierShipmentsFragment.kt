/*
 * Adds the shipments screen supplied by DeliveryScreens into the tasks fragment's child switcher,
 * under the courier-shipments container id and the COURIER_SHIPMENTS tag.
 */
package ru.dalvoza.retail.presentation.tasks

import locator.ServiceLocator
import ru.dalvoza.DeliveryScreens
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.route.TasksRoute

class AddCourierShipmentsFragment(
    private val fragment: TasksFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.switchActionBarFM) {
            add(
                R.id.taskCourierShipmentsFragment,
                ServiceLocator.get(DeliveryScreens::class.java).shipmentsFragment(),
                TasksRoute.TaskRouteType.COURIER_SHIPMENTS.tag
            )
        }
    }
}
