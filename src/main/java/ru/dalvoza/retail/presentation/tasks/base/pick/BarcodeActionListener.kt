/*
 * Bridges the scanned-barcode list and the pick screen. An added barcode goes straight to the
 * presenter's onBarcodeScanned. A removal only opens a confirmation bottom sheet aimed at the
 * fragment, and the barcode travels in the dialog's data so that the fragment's result handling
 * knows which one to remove. The private extensions at the end forward each setter to
 * AlertBottomSheetFragment's companion functions, which lets the builder calls read as member
 * calls.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.R
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.tasks.design.ScannedProductListBinder

class BarcodeActionListener(
    private val fragment: BasePickProductFragment<*>
) : ScannedProductListBinder.ScannedBarcodeListener {

    override fun onBarcodeAdded(barcode: String) {
        fragment.presenter.onBarcodeScanned(barcode)
    }

    /**
     * Removal needs confirmation. The barcode is removed only when the positive button
     * confirms the dialog.
     */
    override fun onBarcodeRemoved(barcode: String) {
        // run makes getString and parentFragmentManager resolve against the pick fragment, so the
        // strings and the fragment manager come from the screen that owns the list.
        fragment.run {
            val dialog = AlertBottomSheetFragment()
            with(AlertBottomSheetFragment) {
                dialog.setTitle(getString(R.string.deletion))
                dialog.setMessage(getString(R.string.are_you_sure_you_want_to_delete))
                dialog.setPositiveButton(getString(R.string.delete))
                dialog.setNegativeButton(getString(R.string.goods_not_equal_actual_balance_cancel))
                dialog.setCancelable()
                // The barcode to remove comes back in the result's "barcode" extra.
                AlertBottomSheetFragment.withData(dialog) { putString("barcode", barcode) }
            }
            // The fragment receives the dialog's result under request code 0x2BC, which keeps it
            // apart from the photo preview's code 500.
            dialog.setTargetFragment(fragment, 0x2BC)
            // showNow adds the sheet at once rather than on a later frame, and it uses no tag.
            dialog.showNow(parentFragmentManager, null)
        }
    }
}

// The dialog setters as this listener calls them, on AlertBottomSheetFragment's companion API.
private fun AlertBottomSheetFragment.setTitle(title: String) = AlertBottomSheetFragment.setTitle(this, title)

private fun AlertBottomSheetFragment.setMessage(message: CharSequence) = AlertBottomSheetFragment.setMessage(this, message)

private fun AlertBottomSheetFragment.setPositiveButton(text: String) = AlertBottomSheetFragment.setPositiveButton(this, text)

private fun AlertBottomSheetFragment.setNegativeButton(text: String) = AlertBottomSheetFragment.setNegativeButton(this, text)

private fun AlertBottomSheetFragment.setCancelable() = AlertBottomSheetFragment.setCancelable(this)
