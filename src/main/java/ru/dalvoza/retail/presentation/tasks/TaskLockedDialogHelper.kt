/*
 * Shows a bottom-sheet alert on behalf of one fragment, telling the user that a task is locked.
 */
package ru.dalvoza.retail.presentation.tasks

import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R

internal class TaskLockedDialogHelper(private val fragment: AbsBaseFragment<*>) {
    /**
     * Read once at construction, so the helper must be created while the fragment is attached, or
     * requireContext throws.
     */
    private val context = fragment.requireContext()

    fun showTaskLockedDialog(requestCode: Int?) {
        fragment.runWhenResumed {
            val dialog = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(dialog, context.getString(R.string.check_dialog_attention))
            AlertBottomSheetFragment.setMessage(dialog, context.getString(R.string.ca_pin_task_locked_message))
            AlertBottomSheetFragment.setPositiveButton(dialog, context.getString(R.string.retail_dialog_ok))
            // With a request code the fragment becomes the dialog's target; with null no target is
            // set.
            requestCode?.let { dialog.setTargetFragment(fragment, it) }
            // showNow commits at once to the parent fragment manager under the tag task_locked.
            dialog.showNow(fragment.parentFragmentManager, "task_locked")
        }
    }
}
