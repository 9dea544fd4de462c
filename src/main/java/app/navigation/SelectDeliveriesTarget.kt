package app.navigation

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesFragment

class SelectDeliveriesTarget(targetFragment: SelectShipmentDeliveriesFragment) : TargetFragment {
    val targetFragment: Fragment = targetFragment
    /**
     * The request code is fixed at 100 for every instance.
     */
    val requestCode = 100
}
