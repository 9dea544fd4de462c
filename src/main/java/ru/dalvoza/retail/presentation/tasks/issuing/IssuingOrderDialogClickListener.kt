/*
 * Calls the presenter's onRetry for any dialog button, whatever value `which` holds.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.content.DialogInterface

internal class IssuingOrderDialogClickListener(
    private val fragment: IssuingOrderFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.onRetry()
    }
}
