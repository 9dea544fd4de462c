/*
 * Maps the problem dialog's choices to the presenter: item 0 shows the problem details, item 1
 * clears the item, and any other index does nothing.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import android.content.DialogInterface

internal class ProblemDialogClickListener(
    private val fragment: PackDeliveryPickProductFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> (fragment.presenter as PackDeliveryPickProductContract).onProblemDetailsClick()
            1 -> (fragment.presenter as PackDeliveryPickProductContract).onClearItemClick()
        }
    }

}
