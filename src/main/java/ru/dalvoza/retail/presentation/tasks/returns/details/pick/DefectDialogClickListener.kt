/*
 * Sends a choice from a two-button dialog about one problem item to the fragment's presenter:
 * position 0 selects the item, position 1 cancels it, and any other position does nothing.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import android.content.DialogInterface

class DefectDialogClickListener(
    private val fragment: ReturnPickProductFragment,
    private val item: ReturnProblemItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, position: Int) {
        when (position) {
            0 -> fragment.presenter.onProblemItemSelected(item)
            1 -> fragment.presenter.onProblemCancelled(item)
        }
    }

}
