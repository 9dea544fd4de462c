/*
 * Handles a dialog button click by cancelling that dialog whatever button index arrives, so any
 * cancel listener set on the dialog also runs.
 */
package ru.dalvoza.retail.presentation.check.order.accepted;

import android.content.DialogInterface;

public final class AcceptedOrderCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AcceptedOrderFragment.Companion companion = AcceptedOrderFragment.Companion;
        dialogInterface.cancel();
    }
}
