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
        fragment.run {
            val dialog = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(dialog, getString(R.string.deletion))
            AlertBottomSheetFragment.setMessage(dialog, getString(R.string.are_you_sure_you_want_to_delete))
            AlertBottomSheetFragment.setPositiveButton(dialog, getString(R.string.delete))
            AlertBottomSheetFragment.setNegativeButton(dialog, getString(R.string.goods_not_equal_actual_balance_cancel))
            AlertBottomSheetFragment.setCancelable(dialog)
            // The barcode to remove comes back in the result's "barcode" extra.
            AlertBottomSheetFragment.withData(dialog) { putString("barcode", barcode) }
            // The request code lets the target fragment identify this dialog's result.
            dialog.setTargetFragment(fragment, 0x2BC)
            // showNow adds the dialog synchronously, with no tag.
            dialog.showNow(parentFragmentManager, null)
        }
    }
}
