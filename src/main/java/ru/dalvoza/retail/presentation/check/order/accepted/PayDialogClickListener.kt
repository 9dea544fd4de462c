/*
 * Any button press on the dialog starts payment through the fragment's presenter, whichever button
 * it was.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.content.DialogInterface

class PayDialogClickListener(
    private val fragment: AcceptedOrderFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.presenter.payForOrder()
    }
}
