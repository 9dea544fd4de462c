package app.navigation

import androidx.fragment.app.Fragment

/**
 * The select-deliveries screen (SelectShipmentDeliveriesFragment) as the receiver of a result.
 */
class SelectDeliveriesTarget(targetFragment: Fragment) : TargetFragment {
    val targetFragment: Fragment = targetFragment
    /**
     * The request code is fixed at 100 for every instance.
     */
    val requestCode = 100
}
