/*
 * Callbacks that the presenter and click listener drive on the fragment for loading, error,
 * completion and showing the amount.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.cash

import ru.dalvoza.presentation.base.BaseView

public interface CashPaymentView : BaseView {
    fun showLoading()

    fun showError(error: Throwable)

    fun onPaymentCompleted()

    fun showAmount(amount: Double)
}
