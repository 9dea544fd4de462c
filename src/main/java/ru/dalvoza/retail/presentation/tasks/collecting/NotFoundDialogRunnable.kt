/*
 * Runnable that shows a bottom-sheet alert with the message as its title (an empty title when it
 * is null) and one OK button, under the tag "not_found".
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R

internal class NotFoundDialogRunnable(
    private val message: String?, private val view: CollectingTasksAndroidView
) : Runnable {

    override fun run() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, message ?: "")
        AlertBottomSheetFragment.setPositiveButton(fragment, view.context.getString(R.string.retail_dialog_ok))
        fragment.showNow(view.containerFragment.parentFragmentManager, "not_found")
    }

}
