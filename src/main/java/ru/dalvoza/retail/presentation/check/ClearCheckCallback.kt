package ru.dalvoza.retail.presentation.check

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class ClearCheckCallback(private val fragment: CheckFragment) : CheckClearAdapter.ClearListener {

    override fun onClearClick() {
        // This local shadows the property, so the host fragment is reached only as this.fragment.
        val fragment = AlertBottomSheetFragment()
        val string = this.fragment.getString(2131952099)
        AlertBottomSheetFragment.setTitle(fragment, string)
        val string2 = this.fragment.getString(2131951832)
        AlertBottomSheetFragment.setMessage(fragment, string2)
        val string3 = this.fragment.getString(2131952084)
        AlertBottomSheetFragment.setNegativeButton(fragment, string3)
        val string4 = this.fragment.getString(2131952085)
        AlertBottomSheetFragment.setPositiveButton(fragment, string4)
        AlertBottomSheetFragment.applyDefaultStyle(fragment)
        // No confirm click is attached here; the sheet links back to the check fragment as target
        // with request code 800.
        fragment.setTargetFragment(this.fragment, 800)
        fragment.showNow(this.fragment.parentFragmentManager, "CLEAR_CHECK")
    }
}

/** The sheet keeps its default look (AlertBottomSheetFragment's own layout and theme): nothing to apply. */
@Suppress("UNUSED_PARAMETER")
internal fun AlertBottomSheetFragment.Companion.applyDefaultStyle(fragment: AlertBottomSheetFragment) = Unit
