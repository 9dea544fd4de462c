/*
 * Adapts a no-argument action into a dialog click listener that ignores both arguments.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import android.content.DialogInterface

fun ConfirmClickListener(confirmAction: () -> Unit) = DialogInterface.OnClickListener { _, _ ->
    confirmAction()
}
