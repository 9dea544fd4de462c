/*
 * When a dialog button is pressed, casts the fragment's parent to RootCommandProvider and runs the
 * exit command on its router. The cast throws if the parent is not one.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.content.DialogInterface
import app.navigation.ExitCommand
import app.navigation.RootCommandProvider

class NavigateBackClickListener(
    private val fragment: AcceptedOrderFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        (fragment.parentFragment as RootCommandProvider).router.execute(ExitCommand.instance)
    }
}
