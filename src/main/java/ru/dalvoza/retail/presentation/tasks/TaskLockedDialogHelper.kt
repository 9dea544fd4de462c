package ru.dalvoza.retail.presentation.tasks

import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class TaskLockedDialogHelper(private val fragment: AbsBaseFragment<*>) {
    private val context = fragment.requireContext()

    fun showTaskLockedDialog(requestCode: Int?) {
        fragment.runWhenResumed {
            val dialog = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(dialog, context.getString(2131952099))
            AlertBottomSheetFragment.setMessage(dialog, context.getString(2131953483))
            AlertBottomSheetFragment.setPositiveButton(dialog, context.getString(2131952092))
            requestCode?.let { dialog.setTargetFragment(fragment, it) }
            dialog.showNow(fragment.parentFragmentManager, "task_locked")
        }
    }
}
