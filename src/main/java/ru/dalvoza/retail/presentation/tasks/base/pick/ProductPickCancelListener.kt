/*
 * Forwards a tap on the counter view's icon to the presenter's onConfirm.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder

class ProductPickCancelListener(
    private val fragment: BasePickProductFragment<*>
) : CounterViewHolder.IconClickCallback {

    override fun onIconClick() {
        fragment.presenter.onConfirm()
    }
}
