package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.R
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.tasks.design.ScannedProductListBinder

class BarcodeActionListener(
    private val fragment: BasePickProductFragment<PickProductPresenter>
) : ScannedProductListBinder.ScannedBarcodeListener {

    override fun onBarcodeAdded(barcode: String) {
        fragment.presenter.onBarcodeScanned(barcode)
    }

    /**
     * Removal needs confirmation. The barcode is removed only through RemoveProductConfirmListener
     * on the positive button.
     */
    override fun onBarcodeRemoved(barcode: String) {
        fragment.run {
            val dialog = AlertBottomSheetFragment()
            with(AlertBottomSheetFragment) {
                dialog.setTitle(getString(R.string.deletion))
                dialog.setMessage(getString(R.string.are_you_sure_you_want_to_delete))
                dialog.setPositiveButton(getString(R.string.delete))
                dialog.setNegativeButton(getString(R.string.goods_not_equal_actual_balance_cancel))
                dialog.setCancelable()
                dialog.setPositiveAction(RemoveProductConfirmListener(barcode))
            }
            // The request code lets the target fragment identify this dialog's result.
            dialog.setTargetFragment(fragment, 0x2BC)
            // showNow adds the dialog synchronously, with no tag.
            dialog.showNow(parentFragmentManager, null)
        }
    }
}
