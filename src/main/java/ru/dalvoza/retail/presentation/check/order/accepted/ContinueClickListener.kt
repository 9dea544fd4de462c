/*
 * Forwards every click on its view to the fragment's presenter as a continue press, with no
 * debouncing.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.view.View

class ContinueClickListener(
    private val fragment: AcceptedOrderFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.onContinueClicked()
    }
}
