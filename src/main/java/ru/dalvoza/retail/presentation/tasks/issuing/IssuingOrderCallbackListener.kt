/*
 * Passes a tap on a counter row's icon to the fragment's presenter as onCancel, reading the
 * presenter at tap time.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder

internal class IssuingOrderCallbackListener(
    private val fragment: IssuingOrderFragment
) : CounterViewHolder.IconClickCallback {
    override fun onIconClick() {
        fragment.presenter.onCancel()
    }
}
