/*
 * Handles clicks in the dialog for one unpack problem on the pick-product screen. Item 0 opens the
 * problem screen for that problem with the presenter's current unpacked item. Item 1 removes the
 * problem from that item and refreshes balances.
 */
package app.unpack

import android.content.DialogInterface
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick.ShippingUnpackPickProductFragment

class DefectDialogClickListener(
    private val fragment: ShippingUnpackPickProductFragment,
    private val defectItem: ProblemItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other which value does nothing, including the negative DialogInterface button
        // constants.
        when (which) {
            0 -> {
                val presenter = fragment.presenter
                val unpackedItem = presenter.unpackedItem
                presenter.view.openProblemScreen(defectItem.problem, unpackedItem, false)
            }
            1 -> {
                val presenter = fragment.presenter
                val unpackedItem = presenter.unpackedItem
                // Replaces the presenter's item with a copy without this problem (problems are
                // keyed by the problem's id).
                presenter.unpackedItem = unpackedItem.copy(
                    problems = unpackedItem.problems - defectItem.problem.id
                )
                // This runs only after the presenter already holds the copy without the problem.
                presenter.refreshBalances()
            }
        }
    }

}
