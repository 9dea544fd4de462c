package ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick

import app.unpack.ProblemItem
import app.unpack.UnpackResult
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView
import unpacking.UnpackProblem
import unpacking.UnpackedItem

/**
 * The screen side of picking one item while unpacking a shipment.
 */
interface ShippingUnpackPickProductContract {

    interface View : PickProductView {

        /** Which finish / reject buttons the screen offers. */
        enum class ProblemButtonsType {
            /** "Defect" and "Reject". */
            REJECT,

            /** "Confirm" only. */
            CONFIRM_REJECT,

            /** No buttons. */
            NOTHING,

            /** "Reject" as the only, skipping button. */
            SKIP,
        }

        fun setProblemButtons(type: ProblemButtonsType)

        /** The scanned code belongs to no product of the delivery. */
        fun showUnknownProduct(unpackedItem: UnpackedItem)

        /** Opens the reason choice, leaving out the reasons already used for this item. */
        fun openUsedReasonsProblem(usedReasonIds: ArrayList<String>)

        fun showDefectChoiceDialog(shippingUnpackDefectItem: ProblemItem)

        fun hideCollectedProducts()

        /** Sends the edited item back to the unpack flow. */
        fun onProblemResult(result: UnpackResult)

        fun openProblemScreen(problem: UnpackProblem, unpackedItem: UnpackedItem, withSync: Boolean)
    }
}
