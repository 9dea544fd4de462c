/*
 * Runnable that builds a bottom-sheet alert about insufficient balance, with a title, a message,
 * one OK button and the cancelable setting, and shows it through the fragment's parent fragment
 * manager.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.R
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class NotEnoughBalanceDialogRunnable(private val fragment : ProductFragment) : Runnable{

    override fun run() {
        val dialog = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            dialog.setTitle(fragment.getString(R.string.title_attention))
            dialog.setMessage(fragment.getString(R.string.msg_not_enough_balance))
            dialog.setPositiveButton(fragment.getString(R.string.btn_okay))
            dialog.setCancelable()
        }
        // The tag lets the fragment manager find this dialog by name.
        dialog.show(fragment.parentFragmentManager, "not_enough_balance")
    }
}
