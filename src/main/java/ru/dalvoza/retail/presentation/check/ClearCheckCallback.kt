/*
 * Answers a tap on the clear-check row by asking for confirmation in a bottom sheet. The sheet
 * targets the owning CheckFragment.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R

class ClearCheckCallback(private val fragment: CheckFragment) : CheckClearAdapter.ClearListener {

    override fun onClearClick() {
        // This local sheet shadows the fragment property, hence the this.fragment calls below for
        // the host.
        val fragment = AlertBottomSheetFragment()
        val title = this.fragment.getString(R.string.check_dialog_attention)
        AlertBottomSheetFragment.setTitle(fragment, title)
        val message = this.fragment.getString(R.string.check_clear_question)
        AlertBottomSheetFragment.setMessage(fragment, message)
        val negativeText = this.fragment.getString(R.string.check_dialog_cancel)
        AlertBottomSheetFragment.setNegativeButton(fragment, negativeText)
        val positiveText = this.fragment.getString(R.string.check_dialog_clear)
        AlertBottomSheetFragment.setPositiveButton(fragment, positiveText)
        AlertBottomSheetFragment.applyDefaultStyle(fragment)
        // Unlike the remove dialog, no confirm handler is set here. The sheet is linked to the
        // host only as its target, with request code 800, distinct from the remove dialog's 700.
        fragment.setTargetFragment(this.fragment, 800)
        fragment.showNow(this.fragment.parentFragmentManager, "CLEAR_CHECK")
    }
}

/** The sheet keeps its default look (AlertBottomSheetFragment's own layout and theme): nothing to apply. */
@Suppress("UNUSED_PARAMETER")
internal fun AlertBottomSheetFragment.Companion.applyDefaultStyle(fragment: AlertBottomSheetFragment) = Unit
