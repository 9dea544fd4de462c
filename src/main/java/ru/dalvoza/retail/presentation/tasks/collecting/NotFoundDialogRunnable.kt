package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * A null message gives an empty title. The bottom sheet is tagged "not_found" for dismissDialogs.
 */
internal class NotFoundDialogRunnable(
    private val message: String?, private val view: CollectingTasksAndroidView
) : Runnable {

    override fun run() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, message ?: "")
        AlertBottomSheetFragment.setPositiveButton(fragment, view.context.getString(2131952092))
        fragment.showNow(view.containerFragment.parentFragmentManager, "not_found")
    }

}
