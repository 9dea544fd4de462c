/*
 * Passes a counter row's icon tap to the fragment's presenter, with no debouncing.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder

class ReturnDetailsActionListener(val fragment: ReturnTaskDetailsFragment) :
    CounterViewHolder.IconClickCallback {

    override fun onIconClick() {
        fragment.presenter.onIconClicked()
    }
}
